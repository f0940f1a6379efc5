/*
 * Gets one device location fix through the AMap SDK and hands it to every caller that asked while
 * that fix was pending. Callers wait in a fixed table of 20 slots. The first request configures
 * and starts a single-shot client, and later requests only wait. The listener clears the table and
 * resets isloading before it calls back with success or failure. initInstance must run before
 * getCurrentLocation, because mLocationClient is lateinit.
 */
package top.garlavik.msite

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

class LLLocationHelper {
    companion object {
        fun initInstance(context:Context){
            theLocationHelper.mLocationClient = AMapLocationClient(context)
        }
    }

    private var isloading = false
    private lateinit var mLocationClient: AMapLocationClient
    /**
     * Each slot holds a success callback and a failure callback, and null marks a free slot.
     */
    private val missions = MutableList<Pair<(AMapLocation) -> Unit, (() -> Unit)?>?>(20) { null }


    fun getCurrentLocation(failblock:() -> Unit, block: (AMapLocation) -> Unit) {
        val idx = missions.indexOfFirst { it == null }
        printInfo("idx-> ${idx}")

        // When all 20 slots are taken, the caller fails at once and no request is started.
        if (idx < 0) {
            failblock()
            return
        }
        missions[idx] = Pair(block, failblock)

        // A fix is already on its way, and its listener will serve the callback just stored.
        if (isloading) {
            return
        }
        isloading = true

        val mLocationOption = AMapLocationClientOption()

        //设置定位意图
        mLocationOption.locationPurpose =
            AMapLocationClientOption.AMapLocationPurpose.SignIn;

        //获取一次定位结果
        mLocationOption.isOnceLocation = true;

        //设置是否返回地址信息
        mLocationOption.isNeedAddress = true;

        //设置定位超时时间
        mLocationOption.httpTimeOut = 20000;
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
        // Stops any run still active on the shared client before the new options and listener take
        // effect.
        mLocationClient.stopLocation();
        mLocationClient.setLocationListener { location: AMapLocation ->
            // The waiting callers are taken and all slots freed before any callback runs, so each
            // callback fires at most once and one that asks again is kept for a new fix.
            val waiting = missions.toList()
            missions.listIterator().let {
                while (it.hasNext()){
                    it.next()
                    it.set(null)
                }
            }
            isloading = false
            // errorCode 0 means success. Any other code calls each waiting failure callback
            // instead.
            if ((location.errorCode == 0)) {
                printInfo(

                    listOf<String>(
                        location.locationType.toString(),
                        "(" + location.latitude + " , " + location.longitude + ")",
                        location.address,
                        location.country,
                        location.province,
                        location.city,
                        location.district,
                        location.street,
                        location.streetNum,
                        location.cityCode,
                        location.adCode,
                        location.aoiName,
                        location.buildingId,
                        location.floor,
                        location.gpsAccuracyStatus.toString(),
                    ).toString()
                )

                waiting.forEach { callbacks ->
                    val (onsuccess, _) = callbacks ?: return@forEach
                    onsuccess(location)
                }
            } else {
                waiting.forEach { callbacks-> val onfailure = callbacks?.second ?: return@forEach;onfailure() }
            }
        }
        mLocationClient.startLocation()
    }



}
