// Stand-in for the app's backend: the H5 pages and placeholder pictures the stand-in server serves.
package stubserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * h5/{name}: a plain HTML page from seed "pages" ({name: {title, body}}). With enterpriseId and a
 * live token in the query (as the app's business pages are opened) it names that enterprise.
 * files/{name}: a solid placeholder PNG (seeded pictures point here as "{base}files/...").
 */
object Pages {
    fun register(routes: Routes, store: Store) {
        routes.get("h5/{name}") { req -> page(req, store) }
        routes.get("files/{name}") { req -> picture(req.param("name")) }
    }

    private fun page(req: Request, store: Store): Reply {
        val name = req.param("name").removeSuffix(".html")
        val page = store.obj("pages")?.objOrNull(name)
            ?: return Reply.html(html("页面不存在", "没有名为 ${escape(name)} 的页面。"), 404)
        val title = page.text("title").orEmpty()
        val body = StringBuilder(escape(page.text("body").orEmpty()).replace("\n", "<br>"))
        val enterpriseId = req.query["enterpriseId"]
        val user = store.userForToken(req.query["token"])
        if (enterpriseId != null && user != null) {
            val ent = store.list("enterprises").firstOrNull { it.text("id") == enterpriseId && it.text("userId") == user.userId }
            body.append("<p>企业：").append(escape(ent?.text("entName") ?: "未找到该企业")).append("</p>")
        }
        return Reply.html(html(title, body.toString()))
    }

    private fun html(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>${escape(title)}</title></head><body><h1>${escape(title)}</h1><div>$body</div></body></html>"

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun picture(name: String): Reply {
        val image = BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB)
        val color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f).rgb
        for (x in 0 until 16) for (y in 0 until 9) image.setRGB(x, y, color)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Reply(200, "image/png", "").withBytes(out.toByteArray())
    }
}
