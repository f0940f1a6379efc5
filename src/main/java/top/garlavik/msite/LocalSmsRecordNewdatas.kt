/*
 * Loads SMS rows matching one usertalkto value plus the caller's extra conditions, highest smsid
 * first; the result is capped at maxcount except when usertalkto is 1.
 */
package top.garlavik.msite

import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.WhereCondition
import top.garlavik.msite.daodata.SmsData

suspend fun localSmsRecordNewdatas(
    helper: LLLocalDataHelper,
    usertalktoProp: Property,
    usertalkto: Long,
    conds: MutableList<WhereCondition>,
    smsidProp: Property,
    maxcount: Int
) = io {
    helper.ds.smsDataDao.queryBuilder()
        .where(usertalktoProp.eq(usertalkto), *conds.toTypedArray())
        .orderDesc(smsidProp).run {
            //用户 1 不限制条数.
            if (usertalkto != 1L) limit(maxcount) else this
        }.build().list()
}
