/*
 * Collects every page's answers for the individual-business licence into one mutable bean whose
 * public fields pages set directly. Parcelling writes 63 strings in declaration order, then 6
 * booleans as single bytes, and the protected Parcel constructor reads them back in exactly that
 * order. Any field added, removed or moved must change both lists at the same spot, or every later
 * value lands in the wrong field. The no-argument constructor gives a blank bean for a page to
 * fill; for example, the other-proof residence form creates one and sets only two fields.
 */
package com.velvinia.treasure.main.model.business.yyzz;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 个体工商户营业执照办理信息：名称登记、经营者、经营场所、党建与住所证明各页的值合在一起，
 * 作为 /management/individualBusinessHandle/add 的请求体（Gson 按字段名序列化）。
 * The flags nameExist and organization are public fields and also read as isNameExist /
 * isOrganization through their getters.
 */
public class BusinessLicenseHandleData implements Serializable, Parcelable {
    /**
     * First value in the Parcel stream; the string block runs from here through other, in this
     * declaration order.
     */
    public String userId;
    public String areaId;
    public String nameArea;
    public String fontSize;
    public String pinyin;
    public String industryStatement;
    public String organizationalForm;
    public String shopName;
    public String agent;
    public String idCardPhoto;
    public String idCardPhotoBack;
    public String certificateType;
    public String certificateNumber;
    public String claimMethod;
    public String recipient;
    public String receivingAddress;
    public String contactNumber;
    public String basicOrganizational;
    public String numberOfEmployees;
    public String amountOfFunds;
    public String urbanAndRuralSigns;
    /**
     * A plain field whose name merely begins with "get"; it is not an accessor and is serialized
     * under this exact name.
     */
    public String getContactNumber;
    public String postcode;
    public String acceptanceAuthority;
    /**
     * A separate value from areaId; both are parcelled and sent independently.
     */
    public String businessAddressAreaId;
    public String detailedAddress;
    public String propertyRight;
    public String mainIndustries;
    public String businessScope;
    public String mainIndustryCategoryOne;
    public String mainIndustryCategoryTwo;
    public String mainIndustryCategoryThree;
    public String nameOfOperator;
    public String photoOfOperatorIdCard;
    public String photoOfOperatorIdCardBack;
    public String typeOfOperatorCertificate;
    public String operatorCertificateNumber;
    public String gender;
    public String birth;
    public String nation;
    public String domicile;
    public String personnelType;
    public String degreeOfEducation;
    public String politicalOutlook;
    public String occupationalStatus;
    public String telephone;
    public String operatorPostcode;
    public String numberOfPeople;
    public String partyOrganizationSystem;
    public String modeOfOrganization;
    public String timeOfEstablishment;
    /**
     * Holds a type code as a string; the other-proof residence form sets "3" here together with
     * the other field.
     */
    public String typeOfHouseCertificate;
    public String houseUse;
    public String regionId;
    public String houseAddress;
    public String certificateOfHousing;
    public String leaseContract;
    public String ownershipCertificates;
    public String ownerName;
    public String homeownerIdNumber;
    public String contractRecordNo;
    public String acceptanceRecordForm;
    /**
     * For certificate type "3" this holds the uploaded file's url. That form returns no bean at
     * all when the url is null or empty, so a bean it does return always has this set.
     */
    public String other;
    /**
     * The flags default to false on a new bean. They follow all 63 strings in the Parcel, one byte
     * each, in this order.
     */
    public boolean nameAndSize;
    public boolean nameExist;
    public boolean organization;
    public boolean signOfOrganization;
    public boolean partyMemberLogo;
    public boolean secretaryLogo;

    /**
     * Leaves every string null and every flag false; pages fill only the fields they own.
     */
    public BusinessLicenseHandleData() {
    }

    /**
     * Reads the same public field that callers may also set directly, so the getter and the field
     * never disagree.
     */
    public boolean isNameExist() {
        return nameExist;
    }

    public void setNameExist(boolean nameExist) {
        this.nameExist = nameExist;
    }

    /**
     * Like isNameExist, this only reads the public field; setOrganization and direct assignment
     * change the same value.
     */
    public boolean isOrganization() {
        return organization;
    }

    public void setOrganization(boolean organization) {
        this.organization = organization;
    }

    /**
     * Reached only through CREATOR.createFromParcel. Each read must match the position of the
     * matching write in writeToParcel.
     */
    protected BusinessLicenseHandleData(Parcel in) {
        userId = in.readString();
        areaId = in.readString();
        nameArea = in.readString();
        fontSize = in.readString();
        pinyin = in.readString();
        industryStatement = in.readString();
        organizationalForm = in.readString();
        shopName = in.readString();
        agent = in.readString();
        idCardPhoto = in.readString();
        idCardPhotoBack = in.readString();
        certificateType = in.readString();
        certificateNumber = in.readString();
        claimMethod = in.readString();
        recipient = in.readString();
        receivingAddress = in.readString();
        contactNumber = in.readString();
        basicOrganizational = in.readString();
        numberOfEmployees = in.readString();
        amountOfFunds = in.readString();
        urbanAndRuralSigns = in.readString();
        getContactNumber = in.readString();
        postcode = in.readString();
        acceptanceAuthority = in.readString();
        businessAddressAreaId = in.readString();
        detailedAddress = in.readString();
        propertyRight = in.readString();
        mainIndustries = in.readString();
        businessScope = in.readString();
        mainIndustryCategoryOne = in.readString();
        mainIndustryCategoryTwo = in.readString();
        mainIndustryCategoryThree = in.readString();
        nameOfOperator = in.readString();
        photoOfOperatorIdCard = in.readString();
        photoOfOperatorIdCardBack = in.readString();
        typeOfOperatorCertificate = in.readString();
        operatorCertificateNumber = in.readString();
        gender = in.readString();
        birth = in.readString();
        nation = in.readString();
        domicile = in.readString();
        personnelType = in.readString();
        degreeOfEducation = in.readString();
        politicalOutlook = in.readString();
        occupationalStatus = in.readString();
        telephone = in.readString();
        operatorPostcode = in.readString();
        numberOfPeople = in.readString();
        partyOrganizationSystem = in.readString();
        modeOfOrganization = in.readString();
        timeOfEstablishment = in.readString();
        typeOfHouseCertificate = in.readString();
        houseUse = in.readString();
        regionId = in.readString();
        houseAddress = in.readString();
        certificateOfHousing = in.readString();
        leaseContract = in.readString();
        ownershipCertificates = in.readString();
        ownerName = in.readString();
        homeownerIdNumber = in.readString();
        contractRecordNo = in.readString();
        acceptanceRecordForm = in.readString();
        other = in.readString();
        // Any non-zero byte reads as true; writeToParcel emits 1 for true and 0 for false, so true
        // goes out as 1 and comes back as 1 != 0, which is true.
        nameAndSize = in.readByte() != 0;
        nameExist = in.readByte() != 0;
        organization = in.readByte() != 0;
        signOfOrganization = in.readByte() != 0;
        partyMemberLogo = in.readByte() != 0;
        secretaryLogo = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(userId);
        dest.writeString(areaId);
        dest.writeString(nameArea);
        dest.writeString(fontSize);
        dest.writeString(pinyin);
        dest.writeString(industryStatement);
        dest.writeString(organizationalForm);
        dest.writeString(shopName);
        dest.writeString(agent);
        dest.writeString(idCardPhoto);
        dest.writeString(idCardPhotoBack);
        dest.writeString(certificateType);
        dest.writeString(certificateNumber);
        dest.writeString(claimMethod);
        dest.writeString(recipient);
        dest.writeString(receivingAddress);
        dest.writeString(contactNumber);
        dest.writeString(basicOrganizational);
        dest.writeString(numberOfEmployees);
        dest.writeString(amountOfFunds);
        dest.writeString(urbanAndRuralSigns);
        dest.writeString(getContactNumber);
        dest.writeString(postcode);
        dest.writeString(acceptanceAuthority);
        dest.writeString(businessAddressAreaId);
        dest.writeString(detailedAddress);
        dest.writeString(propertyRight);
        dest.writeString(mainIndustries);
        dest.writeString(businessScope);
        dest.writeString(mainIndustryCategoryOne);
        dest.writeString(mainIndustryCategoryTwo);
        dest.writeString(mainIndustryCategoryThree);
        dest.writeString(nameOfOperator);
        dest.writeString(photoOfOperatorIdCard);
        dest.writeString(photoOfOperatorIdCardBack);
        dest.writeString(typeOfOperatorCertificate);
        dest.writeString(operatorCertificateNumber);
        dest.writeString(gender);
        dest.writeString(birth);
        dest.writeString(nation);
        dest.writeString(domicile);
        dest.writeString(personnelType);
        dest.writeString(degreeOfEducation);
        dest.writeString(politicalOutlook);
        dest.writeString(occupationalStatus);
        dest.writeString(telephone);
        dest.writeString(operatorPostcode);
        dest.writeString(numberOfPeople);
        dest.writeString(partyOrganizationSystem);
        dest.writeString(modeOfOrganization);
        dest.writeString(timeOfEstablishment);
        dest.writeString(typeOfHouseCertificate);
        dest.writeString(houseUse);
        dest.writeString(regionId);
        dest.writeString(houseAddress);
        dest.writeString(certificateOfHousing);
        dest.writeString(leaseContract);
        dest.writeString(ownershipCertificates);
        dest.writeString(ownerName);
        dest.writeString(homeownerIdNumber);
        dest.writeString(contractRecordNo);
        dest.writeString(acceptanceRecordForm);
        dest.writeString(other);
        // Booleans go out as bytes, matching the readByte calls at the end of the Parcel
        // constructor. Writing them in a different order would swap flag values.
        dest.writeByte((byte) (nameAndSize ? 1 : 0));
        dest.writeByte((byte) (nameExist ? 1 : 0));
        dest.writeByte((byte) (organization ? 1 : 0));
        dest.writeByte((byte) (signOfOrganization ? 1 : 0));
        dest.writeByte((byte) (partyMemberLogo ? 1 : 0));
        dest.writeByte((byte) (secretaryLogo ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Rebuilds beans from a Parcel and sizes arrays for the platform's Parcelable handling.
     */
    public static final Creator<BusinessLicenseHandleData> CREATOR = new Creator<BusinessLicenseHandleData>() {
        @Override
        public BusinessLicenseHandleData createFromParcel(Parcel in) {
            return new BusinessLicenseHandleData(in);
        }

        @Override
        public BusinessLicenseHandleData[] newArray(int size) {
            // The new array's slots are all null until filled.
            return new BusinessLicenseHandleData[size];
        }
    };
}
