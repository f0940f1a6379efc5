/*
 * Keeps one shared, in-memory table of city and district entries read from a CSV raw resource, and
 * answers name lookups and searches against it. initialize fills the companion list, and every
 * instance method reads that same list, so they find nothing until initialize has run. Each stored
 * entry pairs a district with the city whose citycode it shares.
 */
package top.garlavik.msite

import android.content.Context
import java.util.Scanner

class CityCodeHelper {

    companion object {
        /**
         * Shared by all instances and rebuilt from scratch on each initialize call, with the 全部
         * entry always first.
         */
        private val alldatas = mutableListOf<CityInfoData>()

        /**
         *
        1、加载citycode
        2、adcode等于citycode，代表该条目是城市本身
         */
        fun initialize(context: Context){
            val citycodeIs = context.resources.openRawResource(R.raw.citycode)
            val reader = Scanner(citycodeIs)
            alldatas.clear()
            reader.use {
                alldatas.add(CityInfoData("全部", "全部", "0", "0"))
                // The first two lines of the resource are headers and are dropped unread; a file
                // with fewer lines makes nextLine throw NoSuchElementException.
                repeat(2){ reader.nextLine() }
                // Maps each citycode to the name of the first row that carried it, and that row is
                // treated as the city itself.
                val citycodeAdcode = mutableMapOf<String, String>()
                while (reader.hasNextLine()){
                    // Columns are adname, adcode and citycode, in that order; a line with fewer
                    // than three comma-separated fields throws IndexOutOfBoundsException.
                    val columns = reader.nextLine().split(",")
                    val adname = columns[0]
                    var adcode = columns[1]
                    val citycode = columns[2]
                    if (citycode == "1900" || adname.contains("市辖区")){
                        continue
                    }
                    if (citycode.isEmpty()){
                        continue
                    }
                    // For the first row of a citycode, adcode is overwritten with the citycode, so
                    // adcode == citycode marks the city entry: a row (A, 100, 7) is stored with
                    // adcode 7.
                    if (!citycodeAdcode.containsKey(citycode)){
                        citycodeAdcode[citycode] = adname
                        adcode = citycode
                    }
                    val cityname = citycodeAdcode[citycode]?:continue
                    alldatas.add(
                        CityInfoData(cityname, adname, citycode, adcode)
                    )
                }
            }
        }
    }

    /**
    获取adcode对应的cityname
     */
    fun getCityNameFromADCode(adcode: String): String{
        var code = adcode
        if (code == "0") {
            return "全部"
        }
        // Everything up to and including the first colon is stripped, so "p:42" is looked up as
        // "42".
        if (code.indexOf(":") >= 0)
            code = code.substring(code.indexOf(":")+1)
        var retStr = "暂无定位"
        // Scans every entry with no early exit, so when several entries share an adcode the last
        // one wins, and no match leaves 暂无定位.
        alldatas.forEach {adcodecity->
            if (adcodecity.adcode == code){
                retStr = adcodecity.cityname
                // District entries read "city - district", while city entries show the city name
                // alone.
                if (adcodecity.adcode != adcodecity.citycode)
                    retStr += " - " + adcodecity.adname
            }
        }
        return retStr
    }

    fun searchCityName(name: String): List<CityInfoData> {
        // matches needs the whole string to fit, so only a single uppercase letter A–Z is
        // rejected, and "AB" is still searched.
        if (name.matches(Regex("[A-Z]")))
            return emptyList()
        val retlist = mutableListOf<CityInfoData>()
        alldatas.forEach {adcodecity->
            if (adcodecity.adname.contains(name) or adcodecity.cityname.contains(name)){
                retlist.add(adcodecity)
            }
        }
        return retlist
    }

    fun getAllCityAndAd(): List<CityInfoData> {
        // Returns a new list, so callers cannot change the shared table, but the entries in it are
        // the same objects.
        return alldatas.map { it }
    }



    data class CityInfoData(
            val cityname: String,
            val adname: String,
            val citycode: String,
            val adcode: String
    )


}
