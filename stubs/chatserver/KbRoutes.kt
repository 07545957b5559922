// Part of the chat stand-in (see ChatServer): the knowledge base of <domain>.crunch.<host> - its
// configuration, categories with their sections, markdown articles, search, ratings and views -
// the password that guards a protected one, and the gateway's parsing of links to its articles.
package stubs.chatserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

fun registerKbRoutes(server: ChatServer) = with(server) {
    route("GET", "crunch", "api/kb/config") { req, _ ->
        val kb = kbOf(req) ?: return@route error(404, "not_found", "No knowledge base")
        ok(JsonObject().apply {
            add("config", JsonArray().apply {
                add(JsonObject().apply {
                    add("cname", kb.get("cname"))
                    addProperty("hasPublishedArticles", kb.getAsJsonArray("articles").size() > 0)
                    add("headerText", kb.get("headerText"))
                    add("languages", kb.get("languages"))
                })
            })
        })
    }

    // Opens a session of the protected knowledge base for the right password.
    route("POST", "crunch", "api/kb/auth") { req, _ ->
        val kb = kbOf(req) ?: return@route error(404, "not_found", "No knowledge base")
        val password = kb.get("password")
        if (password.isJsonNull || req.json.get("password")?.asString != password.asString) {
            return@route error(401, "wrong_password", "The password is wrong")
        }
        val token = UUID.randomUUID().toString()
        kb.getAsJsonArray("sessions")?.add(token) ?: kb.add("sessions", JsonArray().apply { add(token) })
        ok(JsonObject().apply { addProperty("sessionToken", token) })
    }

    // What a link points at: an article of an organisation's knowledge base, by its address
    // https://<domain>.crunch.<host>/<locale>/articles/<slug>, or something unknown.
    route("GET", "gateway", "parse-url") { req, _ ->
        val url = java.net.URI(req.query["url"].orEmpty())
        val labels = url.host.orEmpty().split('.')
        val path = url.path.orEmpty().trim('/').split('/')
        val article = if (labels.getOrNull(1) != "crunch" || path.size != 3 || path[1] != "articles") null
            else organization(labels[0])?.getAsJsonObject("kb")?.items("articles")
                ?.firstOrNull { it.get("locale").asString == path[0] && it.get("slug").asString == path[2] }
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("type", if (article == null) "unknown" else "article")
                article?.let { add("id", it.get("id")) }
            })
        })
    }

    kbRoute("GET", "api/kb/{locale}/categories") { _, kb, (locale) ->
        val categories = kb.items("categories").filter { it.get("locale").asString == locale }
        ok(JsonObject().apply { add("data", JsonArray().apply { categories.forEach { add(categoryJson(kb, it, false)) } }) })
    }

    kbRoute("GET", "api/kb/{locale}/categories/{id}") { _, kb, (locale, id) ->
        val category = kb.items("categories").firstOrNull { it.get("locale").asString == locale && it.get("id").asString == id }
            ?: return@kbRoute error(404, "not_found", "No category $id")
        ok(JsonObject().apply { add("data", categoryJson(kb, category, true)) })
    }

    kbRoute("GET", "api/kb/{locale}/articles/{id}") { req, kb, (locale, id) ->
        val article = articleOf(kb, locale, id) ?: return@kbRoute error(404, "not_found", "No article $id")
        ok(JsonObject().apply { add("data", articleJson(req, kb, article, true)) })
    }

    kbRoute("GET", "api/kb/{locale}/articles/{id}/preview") { _, kb, (locale, id) ->
        val article = articleOf(kb, locale, id) ?: return@kbRoute error(404, "not_found", "No article $id")
        ok(JsonObject().apply { add("title", article.get("title")); add("slug", article.get("slug")) })
    }

    // Articles whose title, description or text hold every word of the query.
    kbRoute("GET", "api/kb/{locale}/search") { req, kb, (locale) ->
        val words = req.query["query"].orEmpty().lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
        val found = kb.items("articles").filter { article ->
            val text = listOf("title", "description", "content").joinToString(" ") { article.get(it).asString }.lowercase()
            article.get("locale").asString == locale && words.isNotEmpty() && words.all { text.contains(it) }
        }
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                add("result", JsonObject().apply {
                    add("categories", JsonArray())
                    add("sections", JsonArray())
                    add("articles", JsonArray().apply { found.forEach { add(articleJson(req, kb, it, false)) } })
                })
            })
        })
    }

    // A customer's rating of an article (type 1 helpful, other values not); the id lets it change.
    kbRoute("POST", "api/kb/{locale}/articles/{id}/ratings") { req, kb, (locale, id) ->
        articleOf(kb, locale, id) ?: return@kbRoute error(404, "not_found", "No article $id")
        val rating = JsonObject().apply {
            addProperty("id", (kb.items("ratings").maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
            addProperty("article", id.toInt())
            add("type", req.json.get("type"))
        }
        kb.getAsJsonArray("ratings").add(rating)
        ok(ratingReply(rating))
    }

    kbRoute("PUT", "api/kb/ratings/{id}") { req, kb, (id) ->
        val rating = kb.items("ratings").firstOrNull { it.get("id").asString == id }
            ?: return@kbRoute error(404, "not_found", "No rating $id")
        rating.add("type", req.json.get("type"))
        ok(ratingReply(rating))
    }

    kbRoute("POST", "api/kb/{locale}/articles/{id}/views") { _, kb, (locale, id) ->
        articleOf(kb, locale, id) ?: return@kbRoute error(404, "not_found", "No article $id")
        kb.getAsJsonArray("views").add(JsonObject().apply { addProperty("article", id.toInt()); addProperty("at", System.currentTimeMillis()) })
        ok(null)
    }
}

private fun ChatServer.kbOf(req: ChatServer.Request): JsonObject? = organization(req.domain)?.getAsJsonObject("kb")

/**
 * A route of the knowledge base; a protected one asks for the password (401
 * "password_authorization_required") until the request carries a session of it.
 */
private fun ChatServer.kbRoute(
    method: String,
    path: String,
    handler: (ChatServer.Request, JsonObject, List<String>) -> ChatServer.Reply,
) = route(method, "crunch", path) { req, params ->
    val kb = kbOf(req) ?: return@route error(404, "not_found", "No knowledge base")
    val session = req.header("Session-Token")
    val open = kb.get("password").isJsonNull || kb.getAsJsonArray("sessions")?.any { it.asString == session } == true
    if (open) handler(req, kb, params) else error(401, "password_authorization_required", "This knowledge base needs a password")
}

private fun JsonObject.items(name: String): List<JsonObject> = getAsJsonArray(name).map { it.asJsonObject }

private fun articleOf(kb: JsonObject, locale: String, id: String): JsonObject? =
    kb.items("articles").firstOrNull { it.get("locale").asString == locale && it.get("id").asString == id }

/** A category (NKbCategory); with [details] its sections with their articles, and the articles of no section. */
private fun ChatServer.categoryJson(kb: JsonObject, category: JsonObject, details: Boolean): JsonObject = JsonObject().apply {
    listOf("id", "title", "slug", "description").forEach { add(it, category.get(it)) }
    val articles = kb.items("articles").filter { it.get("category").asInt == category.get("id").asInt }
    add("sections", JsonArray().apply {
        kb.items("sections").filter { it.get("category").asInt == category.get("id").asInt }.sortedBy { it.get("sortOrder").asInt }.forEach { section ->
            val own = articles.filter { it.get("section")?.asInt == section.get("id").asInt }
            add(JsonObject().apply {
                listOf("id", "title", "slug", "sortOrder", "category").forEach { add(it, section.get(it)) }
                addProperty("articlesCount", own.size)
                if (details) add("articles", JsonArray().apply { own.forEach { add(articleSummary(it)) } })
            })
        }
    })
    if (details) add("articles", JsonArray().apply { articles.filter { !it.has("section") }.forEach { add(articleSummary(it)) } })
}

private fun articleSummary(article: JsonObject): JsonObject = JsonObject().apply {
    listOf("id", "title", "slug", "description", "locale").forEach { add(it, article.get(it)) }
}

/** An article (NKbArticle) with its author's id; with [content] its markdown text, address and the locales it is in. */
private fun ChatServer.articleJson(req: ChatServer.Request, kb: JsonObject, article: JsonObject, content: Boolean): JsonObject =
    articleSummary(article).apply {
        add("updatedAt", article.get("updatedAt"))
        add("authorId", article.get("authorId"))
        addProperty("url", "https://${req.domain}.crunch.$host/${article.get("locale").asString}/articles/${article.get("slug").asString}")
        if (content) {
            add("content", article.get("content"))
            add("languages", JsonArray().apply {
                kb.items("articles").filter { it.get("id").asInt == article.get("id").asInt }.forEach { add(it.get("locale")) }
            })
        }
    }

private fun ratingReply(rating: JsonObject): JsonObject = JsonObject().apply {
    add("data", JsonObject().apply { add("id", rating.get("id")) })
    add("message", JsonObject().apply { addProperty("info", "Thanks for your feedback") })
}
