// Part of the backend stand-in (see StandInServer): the store (mart) - its details, categories,
// products (grouped by sub-category, filtered by brand, sorted, sold-out items last), filter
// options, the caller's favourite products, product search and search suggestions.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.roundToInt

/** The category id under which the app asks for, and shows, the caller's favourite products. */
const val FAVOURITES_CATEGORY_ID = -11

fun registerStoreRoutes(server: StandInServer) {
    fun storeOf(req: StandInServer.Request): JsonObject? = req.query["vendorId"]?.toIntOrNull()?.let { findStore(server, it) }
    val noStore = { server.error(404, "Store not found.") }

    // The store's details, its filter options and its categories (with the caller's favourites
    // first when signed in), limited to the chosen brands.
    server.authRoute("GET", "store/Detail") { req, session, _ ->
        val store = storeOf(req) ?: return@authRoute noStore()
        val brands = brandIds(req)
        val open = isOpen(store)
        val detail = JsonObject().apply {
            addProperty("id", store.get("vendorId").asInt)
            addProperty("vendorLogoImageName", store.get("logo")?.asString)
            add("deliveryCharge", store.get("deliveryCharge"))
            addProperty("isVendorClosed", !open)
            addProperty("closeNotice", if (open) "" else store.get("closeNotice")?.asString)
            addProperty("deliveryLabel1", store.get("deliveryLabel1")?.asString)
            addProperty("deliveryLabel2", store.get("deliveryLabel2")?.asString)
            addProperty("openingTime", store.get("openingTime").asString)
            addProperty("closingTime", store.get("closingTime").asString)
            add("promoText", store.get("promoText"))
        }
        StandInServer.Reply(200, JsonObject().apply {
            add("vendorDetail", detail)
            add("filterOptions", filterOptions(server, listOf(store), brands))
            add("categories", categoryList(store, session.userId, brands))
        })
    }

    server.authRoute("GET", "store/Category") { req, session, _ ->
        val store = storeOf(req) ?: return@authRoute noStore()
        StandInServer.Reply(200, categoryList(store, session.userId, brandIds(req)))
    }

    // One category's products by sub-category; category -11 holds the caller's favourites.
    server.authRoute("GET", "store/Product") { req, session, _ ->
        val store = storeOf(req) ?: return@authRoute noStore()
        val categoryId = req.query["categoryId"]?.toIntOrNull()
            ?: return@authRoute server.error(400, "categoryId is required.")
        val favourites = favouriteProductIds(server, session.userId)
        val categories = categoriesOf(store)
        val rows: List<Pair<JsonObject, JsonObject>> = if (categoryId == FAVOURITES_CATEGORY_ID) {
            categories.flatMap { c -> productsOf(c).filter { it.get("productId").asInt in favourites }.map { c to it } }
        } else {
            val category = categories.firstOrNull { it.get("id").asInt == categoryId }
                ?: return@authRoute server.error(404, "Category not found.")
            productsOf(category).map { category to it }
        }
        val brands = brandIds(req)
        val soldOutLast = req.query["showSoldOutItemsAtBottom"]?.toBoolean() ?: false
        val sections = JsonArray()
        categories.flatMap { c -> subCategoriesOf(c).map { c to it } }.forEach { (category, sub) ->
            val subId = sub.get("subCategoryId").asInt
            val banner = sub.get("type").asString == "banner"
            var products = rows.filter { it.first === category && it.second.get("subCategoryId").asInt == subId }.map { it.second }
            // Banners are neither filtered nor sorted.
            if (!banner) products = sortProducts(products.filter { matchesBrands(it, brands) }, req.query["sortBy"], soldOutLast)
            if (products.isEmpty()) return@forEach
            sections.add(JsonObject().apply {
                addProperty("type", sub.get("type").asString)
                addProperty("subCategoryId", subId)
                addProperty("name", sub.get("name").asString)
                addProperty("subCategoryDesc", sub.get("desc")?.asString ?: "")
                add("products", JsonArray().apply { products.forEach { add(productJson(it, sub, favourites)) } })
            })
        }
        StandInServer.Reply(200, JsonObject().apply {
            addProperty("categoryId", categoryId)
            add("subCategories", sections)
        })
    }

    // No store is named, so the brands of every store are offered.
    server.authRoute("GET", "store/FilterOption") { _, _, _ ->
        StandInServer.Reply(200, filterOptions(server, stores(server), emptyList()))
    }

    server.authRoute("GET", "store/FavouriteProduct") { req, session, _ ->
        val store = storeOf(req) ?: return@authRoute noStore()
        val favourites = favouriteProductIds(server, session.userId)
        val list = JsonArray()
        allProducts(store).filter { it.second.get("productId").asInt in favourites }
            .forEach { (sub, product) -> list.add(productJson(product, sub, favourites)) }
        StandInServer.Reply(200, list)
    }

    // Products whose name, keyword or brand holds the keyword, one page at a time (pages from 1).
    server.authRoute("GET", "store/Search") { req, session, _ ->
        val store = storeOf(req) ?: return@authRoute noStore()
        val keyword = req.query["keyword"]?.trim().orEmpty()
        val pageNo = (req.query["pageNo"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (req.query["pageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val favourites = favouriteProductIds(server, session.userId)
        val brandTitles = store.getAsJsonArray("brands").associate { it.asJsonObject.get("id").asInt to it.asJsonObject.get("title").asString }
        val matches = if (keyword.isEmpty()) emptyList() else searchableProducts(store).filter { (_, p) ->
            listOfNotNull(p.get("name")?.asString, p.get("keyword")?.asString, brandTitles[p.get("brandId")?.asInt])
                .any { it.contains(keyword, ignoreCase = true) }
        }
        val list = JsonArray()
        matches.drop((pageNo - 1) * pageSize).take(pageSize).forEach { (sub, p) -> list.add(productJson(p, sub, favourites)) }
        StandInServer.Reply(200, list)
    }

    // Up to ten product names holding the keyword, those starting with it first.
    server.authRoute("GET", "store/AutoSuggest") { req, _, _ ->
        val store = storeOf(req) ?: return@authRoute noStore()
        val keyword = req.query["keyword"]?.trim().orEmpty()
        val list = JsonArray()
        if (keyword.isNotEmpty()) {
            searchableProducts(store).map { it.second }
                .filter { it.get("name").asString.contains(keyword, ignoreCase = true) }
                .sortedBy { if (it.get("name").asString.startsWith(keyword, ignoreCase = true)) 0 else 1 }
                .take(10)
                .forEach { p ->
                    list.add(JsonObject().apply {
                        addProperty("productId", p.get("productId").asInt)
                        addProperty("productName", p.get("name").asString)
                    })
                }
        }
        StandInServer.Reply(200, list)
    }
}

fun stores(server: StandInServer): List<JsonObject> = server.data.getAsJsonArray("stores")?.map { it.asJsonObject } ?: emptyList()

/** The store with this vendor or store id. */
fun findStore(server: StandInServer, id: Int): JsonObject? =
    stores(server).firstOrNull { it.get("vendorId").asInt == id || it.get("storeId").asInt == id }

/** The ids of the products the user marked favourite (cart/FavouriteItem keeps them; a guest has none). */
fun favouriteProductIds(server: StandInServer, userId: Int?): Set<Int> =
    server.data.getAsJsonArray("favouriteProducts")?.map { it.asJsonObject }
        ?.filter { userId != null && it.get("userId").asInt == userId }?.map { it.get("productId").asInt }?.toSet() ?: emptySet()

private fun categoriesOf(store: JsonObject) = store.getAsJsonArray("categories").map { it.asJsonObject }
private fun subCategoriesOf(category: JsonObject) = category.getAsJsonArray("subCategories")?.map { it.asJsonObject } ?: emptyList()
private fun productsOf(category: JsonObject) = category.getAsJsonArray("products").map { it.asJsonObject }

/** Every product of the store with its sub-category, in the store's order. */
private fun allProducts(store: JsonObject): List<Pair<JsonObject, JsonObject>> = categoriesOf(store).flatMap { category ->
    val subs = subCategoriesOf(category)
    productsOf(category).map { p -> (subs.firstOrNull { it.get("subCategoryId").asInt == p.get("subCategoryId")?.asInt } ?: JsonObject()) to p }
}

/** The products a customer can buy (banner slides are not). */
private fun searchableProducts(store: JsonObject) = allProducts(store).filter { it.first.get("type")?.asString != "banner" }

/** The brands query: a JSON array of brand ids ("[]" or "null" for no brand filter). */
private fun brandIds(req: StandInServer.Request): List<Int> {
    val text = req.query["brands"]?.takeIf { it.isNotBlank() } ?: return emptyList()
    val json = runCatching { JsonParser.parseString(text) }.getOrNull()
    return if (json != null && json.isJsonArray) json.asJsonArray.mapNotNull { runCatching { it.asInt }.getOrNull() } else emptyList()
}

private fun matchesBrands(product: JsonObject, brands: List<Int>) = brands.isEmpty() || product.get("brandId")?.asInt in brands

/**
 * REL keeps the store's order, PLH/PHL sort by price, NAZ by name; sold-out products go last
 * when asked.
 */
private fun sortProducts(products: List<JsonObject>, sortBy: String?, soldOutLast: Boolean): List<JsonObject> {
    val sorted = when (sortBy) {
        "PLH" -> products.sortedBy { it.get("price").asDouble }
        "PHL" -> products.sortedByDescending { it.get("price").asDouble }
        "NAZ" -> products.sortedBy { it.get("name").asString.lowercase() }
        else -> products
    }
    return if (soldOutLast) sorted.sortedBy { if (it.get("available")?.asBoolean == false) 1 else 0 } else sorted
}

/** The categories holding products of the chosen brands, the caller's favourites first. */
private fun categoryList(store: JsonObject, userId: Int?, brands: List<Int>): JsonArray {
    val list = JsonArray()
    if (userId != null) {
        list.add(JsonObject().apply {
            addProperty("categoryId", FAVOURITES_CATEGORY_ID)
            addProperty("category", "Favourites")
            add("subcategories", JsonArray())
            addProperty("imageUrl", "")
        })
    }
    categoriesOf(store).forEach { category ->
        val products = productsOf(category)
        val subs = subCategoriesOf(category).filter { sub ->
            sub.get("type").asString == "subCategory" && products.any {
                it.get("subCategoryId")?.asInt == sub.get("subCategoryId").asInt && matchesBrands(it, brands)
            }
        }
        if (subs.isEmpty()) return@forEach
        list.add(JsonObject().apply {
            addProperty("categoryId", category.get("id").asInt)
            addProperty("category", category.get("name").asString)
            add("subcategories", JsonArray().apply {
                subs.forEach { sub ->
                    add(JsonObject().apply {
                        addProperty("subCategoryId", sub.get("subCategoryId").asInt)
                        addProperty("name", sub.get("name").asString)
                    })
                }
            })
            addProperty("imageUrl", category.get("imageUrl")?.asString ?: "")
        })
    }
    return list
}

private fun filterOptions(server: StandInServer, stores: List<JsonObject>, selectedBrands: List<Int>) = JsonObject().apply {
    add("sortingOptions", JsonArray().apply {
        server.data.getAsJsonArray("storeSortingOptions")?.forEachIndexed { i, option ->
            add(option.deepCopy().asJsonObject.apply { addProperty("isSelected", i == 0) })
        }
    })
    add("brandList", JsonArray().apply {
        stores.flatMap { it.getAsJsonArray("brands").map { b -> b.asJsonObject } }.distinctBy { it.get("id").asInt }.forEach { brand ->
            add(brand.deepCopy().apply { addProperty("isSelected", brand.get("id").asInt in selectedBrands) })
        }
    })
    addProperty("showSoldOutItemsAtBottom", true)
}

/** A product as the app reads it, with the caller's favourite mark and the discount label. */
private fun productJson(product: JsonObject, sub: JsonObject, favourites: Set<Int>) = product.deepCopy().apply {
    remove("brandId")
    val id = get("productId").asInt
    addProperty("id", id)
    addProperty("isFavouriteProduct", id in favourites)
    addProperty("subCategoryName", sub.get("name")?.asString)
    val price = get("price").asDouble
    val oldPrice = get("oldPrice")?.asDouble ?: 0.0
    addProperty("discountPercentLabel", if (oldPrice > price) "${((oldPrice - price) / oldPrice * 100).roundToInt()}% OFF" else "")
    if (!has("productGridImage")) addProperty("productGridImage", get("productImage")?.asString ?: "")
}

/** Whether the store is open now, by its opening hours in its own time zone. */
private fun isOpen(store: JsonObject): Boolean {
    val now = LocalTime.now(ZoneId.of(store.get("timeZone")?.asString ?: "UTC"))
    val opens = LocalTime.parse(store.get("openingTime").asString)
    val closes = LocalTime.parse(store.get("closingTime").asString)
    return if (opens <= closes) now >= opens && now < closes else now >= opens || now < closes
}
