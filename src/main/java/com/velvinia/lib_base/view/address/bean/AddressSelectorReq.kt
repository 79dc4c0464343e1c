/*
 * Gson model for a response with ret, msg and a tree of areas three levels deep: DatasBean holds
 * ChildrenBeanX entries, which hold ChildrenBean entries. Each level implements CityInterface by
 * returning its own area name, so code working through CityInterface can show any level the same
 * way.
 */
package com.velvinia.lib_base.view.address.bean

import com.velvinia.lib_base.view.address.CityInterface
import com.google.gson.annotations.SerializedName

class AddressSelectorReq {
    /**
     * Gson runs the no-argument constructor, so ret stays 0 and msg and datas stay null when their
     * keys are absent.
     */
    var ret = 0
    var msg: String? = null
    var datas: List<DatasBean>? = null

    class DatasBean : CityInterface {
        /**
         * Each JSON key is mapped onto a db_-prefixed property, so renaming a property leaves
         * parsing unchanged, while editing an annotation string changes which key is read.
         */
        @SerializedName("id")
        var db_id: String? = null

        @SerializedName("parentId")
        var db_parentId: String? = null

        @SerializedName("areaCode")
        var db_areaCode: String? = null

        @SerializedName("areaZip")
        var db_areaZip: String? = null

        @SerializedName("areaName")
        var db_areaName: String? = null

        @SerializedName("areaEnName")
        var db_areaEnName: String? = null

        @SerializedName("areaAbbName")
        var db_areaAbbName: String? = null

        @SerializedName("areaType")
        var db_areaType: String? = null

        /**
         * This is the second level of the tree; it is null when the key is missing.
         */
        @SerializedName("children")
        var db_children: List<ChildrenBeanX>? = null

        override fun cityName(): String? {
            return db_areaName
        }

        class ChildrenBeanX : CityInterface {
            @SerializedName("id")
            var cb_id: String? = null

            @SerializedName("parentId")
            var cb_parentId: String? = null

            @SerializedName("areaCode")
            var cb_areaCode: String? = null

            @SerializedName("areaZip")
            var cb_areaZip: String? = null

            @SerializedName("areaName")
            var cb_areaName: String? = null

            @SerializedName("areaEnName")
            var cb_areaEnName: String? = null

            @SerializedName("areaAbbName")
            var cb_areaAbbName: String? = null

            @SerializedName("areaType")
            var cb_areaType: String? = null

            @SerializedName("children")
            var cb_children: List<ChildrenBean>? = null

            override fun cityName(): String? {
                return cb_areaName
            }

            class ChildrenBean : CityInterface {
                /**
                 * There is no SerializedName here, so Gson matches these property names to the
                 * JSON keys directly, and renaming one stops that key from being read. This level
                 * has no children list, so any deeper nesting in the JSON is dropped.
                 */
                var id: String? = null
                var parentId: String? = null
                var areaCode: String? = null
                var areaZip: String? = null
                var areaName: String? = null
                var areaEnName: String? = null
                var areaAbbName: String? = null
                var areaType: String? = null

                override fun cityName(): String? {
                    return areaName
                }
            }
        }
    }

}
