/*
 * Opens the city picker on a FragmentActivity, using cities from the asset file
 * sichuan_city1.json. goToCityListFragment parses that file into City objects and passes them to
 * CustomDBManager. It adds six fixed hot cities after the caller's list and forwards picker
 * callbacks to a MyOnPickListener. The companion reads assets as text and looks up one City by
 * name, with a fallback id.
 */
package com.zaaach.citypicker

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.db.CustomDBManager
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import com.zaaach.citypicker.model.SourceCity

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * 功能：调转到CityPicker
 */
class CityPickerHelper private constructor() {
    private var sourceData: List<SourceCity> = ArrayList()
    /**
     * The list is cleared and refilled in place, and the same instance is passed to
     * CustomDBManager.
     */
    private var targetData: MutableList<City> = ArrayList()
    private val hotCities: MutableList<HotCity> = ArrayList()
    /**
     * Only the secondary constructor sets this. goToCityListFragment needs it to be a
     * FragmentActivity.
     */
    private var context: Context? = null

    constructor(context1: Context) : this() {
        this.context = context1
    }

    fun goToCityListFragment(
        mLocalCity: LocatedCity?,
        hotList: List<HotCity>,
        listener: MyOnPickListener
    ) {
        // Clearing first stops hot cities from piling up across calls. The caller's entries come
        // before the six fixed ones, and duplicates are kept.
        hotCities.clear()
        hotCities.addAll(hotList)
        //初始化城市
        getTargetList()
        hotCities.add(HotCity("成都市", "四川省", "2", "510100000000"))
        hotCities.add(HotCity("遂宁市", "四川省", "2", "510900000000"))
        hotCities.add(HotCity("绵阳市", "四川省", "2", "510700000000"))
        hotCities.add(HotCity("泸州市", "四川省", "2", "510500000000"))
        hotCities.add(HotCity("南充市", "四川省", "2", "511300000000"))
        hotCities.add(HotCity("自贡市", "四川省", "2", "510300000000"))
        // The cast throws ClassCastException if the helper was built with a Context that is not a
        // FragmentActivity.
        CityPicker.from(context as FragmentActivity)
            .enableAnimation(false)
            .setLocatedCity(mLocalCity)
            .setHotCities(hotCities)
            .setDbManager(CustomDBManager(this.context, targetData))
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City?) {
                    listener.onPick(position, data)
                }

                override fun onCancel() {
                    listener.onCancel()
                }

                override fun onLocate() {
                    listener.onLocate()
                }
            })
            .show()
    }

    private fun getTargetList() {
        val cityListJson = getJson(this.context!!, "sichuan_city1.json")
        sourceData =
            Gson().fromJson(cityListJson, object : TypeToken<List<SourceCity>?>() {}.type)
        targetData.clear()
        for (sourceCity in sourceData) {
            // c_code becomes a string. The argument order is name, province, pinyin, code, id.
            targetData.add(City(sourceCity.c_name, sourceCity.c_province, sourceCity.c_pinyin, sourceCity.c_code.toString(), sourceCity.id))
        }
    }

    companion object {

        /**
         * 获取城市实体
         */
        fun getCity(cityName: String, context: Context): City {
            val cityListJson = getJson(context, "sichuan_city1.json")
            val sourceData =
                Gson().fromJson<List<SourceCity>>(cityListJson,
                    object : TypeToken<List<SourceCity>?>() {}.type)
            // Only the first match is used, so a name that appears twice resolves to its earlier
            // entry.
            val collect = sourceData.filter {
                it.c_name == cityName
            }
            // A name not in the file still yields a City with that name, an empty province, pinyin
            // and code, and the default area id from resources.
            val city = if (collect.isNotEmpty()) {
                val sourceCity = collect[0]
                City(
                    sourceCity.c_name, sourceCity.c_province, sourceCity.c_pinyin, sourceCity.c_code.toString(),
                    sourceCity.id
                )
            } else {
                //没有就用默认地区ID
                City(cityName, "", "", "", context.resources.getString(R.string.lib_base_default_area_id))
            }
            return city
        }

        /**
         * Joins the asset's lines with no separator, so line breaks are lost. After an IOException
         * it prints the trace and returns the text read so far, which may be empty.
         */
        fun getJson(context: Context, fileName: String): String {
            val stringBuilder = StringBuilder()
            try {
                val assetManager = context.assets
                val bf = BufferedReader(
                    InputStreamReader(
                        assetManager.open(fileName)
                    )
                )
                bf.use {
                    var line: String? = null
                    // also stores each line before the null check, so the loop ends at end of
                    // stream.
                    while (it.readLine().also { l -> line = l } != null) {
                        stringBuilder.append(line)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return stringBuilder.toString()
        }
    }
}
