// Stand-in for the app's backend: the "manage" part's business statistics pages (H5).
package stubserver

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The three statistics pages the manage screen opens in its web view, each as
 * "h5/<page>?enterpriseId=..&token=.." (UtilCommon.jointEnterpriseIdAndToken). They sum the
 * enterprise's daily records in seed "manageStatistics" ({enterpriseId, date, eatInOrders,
 * eatInRevenue, takeAwayOrders, takeAwayRevenue}): business = both channels, eat-in and
 * take-away = one channel each. Only the token user's own enterprise is shown. Each page offers
 * the native customer-service bridge (window.android.skipMQCustomerService).
 * These literal paths win over Pages' "h5/{name}".
 */
object ManageEndpoints {
    private enum class Channel(val title: String) { BOTH("经营统计"), EAT_IN("堂食统计"), TAKE_AWAY("外卖统计") }

    fun register(routes: Routes, store: Store) {
        routes.get("h5/business") { req -> page(req, store, Channel.BOTH) }
        routes.get("h5/eat-in") { req -> page(req, store, Channel.EAT_IN) }
        routes.get("h5/take-away") { req -> page(req, store, Channel.TAKE_AWAY) }
    }

    private fun page(req: Request, store: Store, channel: Channel): Reply {
        val user = store.userForToken(req.query["token"])
            ?: return Reply.html(html(channel.title, "<p>登录已过期，请重新登录后再查看。</p>", null), 401)
        val enterpriseId = req.query["enterpriseId"].orEmpty()
        val ent = store.list("enterprises").firstOrNull { it.text("id") == enterpriseId && it.text("userId") == user.userId }
            ?: return Reply.html(html(channel.title, "<p>未找到该企业，或您无权查看它的经营数据。</p>", null), 403)
        val days = store.list("manageStatistics").filter { it.text("enterpriseId") == enterpriseId }.sortedBy { it.text("date") }
        val body = StringBuilder("<p>企业：").append(escape(ent.text("entName").orEmpty())).append("</p>")
        if (days.isEmpty()) {
            body.append("<p>暂无经营数据</p>")
        } else {
            val orders = days.sumOf { orders(it, channel) }
            val revenue = days.fold(BigDecimal.ZERO) { sum, day -> sum + revenue(day, channel) }
            val average = if (orders == 0) BigDecimal.ZERO else revenue.divide(BigDecimal(orders), 2, RoundingMode.HALF_UP)
            body.append("<p>统计区间：").append(escape(days.first().text("date").orEmpty())).append(" 至 ")
                .append(escape(days.last().text("date").orEmpty())).append("</p>")
            body.append("<p>订单数：").append(orders).append(" 单　营业额：￥").append(revenue.setScale(2, RoundingMode.HALF_UP).toPlainString())
                .append("　客单价：￥").append(average.toPlainString()).append("</p>")
            body.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr><th>日期</th><th>订单数</th><th>营业额</th></tr>")
            days.forEach { day ->
                body.append("<tr><td>").append(escape(day.text("date").orEmpty())).append("</td><td>").append(orders(day, channel))
                    .append("</td><td>￥").append(revenue(day, channel).setScale(2, RoundingMode.HALF_UP).toPlainString()).append("</td></tr>")
            }
            body.append("</table>")
        }
        return Reply.html(html(channel.title, body.toString(), channel.title))
    }

    private fun orders(day: JsonObject, channel: Channel): Int {
        fun n(name: String) = day.text(name)?.toIntOrNull() ?: 0
        return when (channel) {
            Channel.BOTH -> n("eatInOrders") + n("takeAwayOrders")
            Channel.EAT_IN -> n("eatInOrders")
            Channel.TAKE_AWAY -> n("takeAwayOrders")
        }
    }

    private fun revenue(day: JsonObject, channel: Channel): BigDecimal {
        fun m(name: String) = day.text(name)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return when (channel) {
            Channel.BOTH -> m("eatInRevenue") + m("takeAwayRevenue")
            Channel.EAT_IN -> m("eatInRevenue")
            Channel.TAKE_AWAY -> m("takeAwayRevenue")
        }
    }

    /** A page; with a service title it ends with a button that opens the app's customer service. */
    private fun html(title: String, body: String, serviceTitle: String?): String {
        val service = serviceTitle?.let {
            "<p><button onclick=\"if(window.android){window.android.skipMQCustomerService('${escape(it)}')}\">联系客服</button></p>"
        }.orEmpty()
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>${escape(title)}</title></head><body><h1>${escape(title)}</h1><div>$body</div>$service</body></html>"
    }

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;")
}
