// Part of the backend stand-in (see StandInServer): each user's carts, one per vendor, with the
// prices of the restaurants' and stores' menus, the product favourites and the cart's totals
// (items, delivery charge by distance, the discount of a voucher of the user's vault). Checkout and
// payments are in CheckoutRoutes.kt.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt

fun registerCartRoutes(server: StandInServer) {
    val carts = CartStore(server)

    // Every cart of the user; a guest has none.
    server.authRoute("GET", "cart/List") { _, session, _ ->
        StandInServer.Reply(200, carts.answer(session.userId))
    }

    // Sets the quantity (and note) of a product in the user's cart of its vendor; answers that
    // vendor's cart.
    server.authRoute("POST", "cart/ChangeItem") { req, session, _ ->
        val userId = session.userId ?: return@authRoute server.error(401, "Please sign in to use the basket.")
        val body = req.json
        val productId = body.get("productId")?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull()
            ?: return@authRoute server.error(400, "The product is missing.")
        val (vendor, product) = carts.findProduct(productId)
            ?: return@authRoute server.error(404, "The product is not on any menu.")
        val vendorId = vendor.get("vendorId").asInt
        if (body.has("vendorId") && !body.get("vendorId").isJsonNull && body.get("vendorId").asInt != vendorId) {
            return@authRoute server.error(400, "The product is not on this vendor's menu.")
        }
        if (product.get("available")?.asBoolean == false) {
            return@authRoute server.error(400, "${product.get("name").asString} is not available now.")
        }
        val quantity = body.get("quantity")?.takeUnless { it.isJsonNull }?.asFloat?.roundToInt() ?: 0
        if (quantity < 1) return@authRoute server.error(400, "The quantity must be at least 1.")
        val cart = carts.cartOf(userId, vendorId) ?: carts.newCart(userId, vendorId)
        val items = cart.getAsJsonArray("items")
        val item = items.map { it.asJsonObject }.firstOrNull { it.get("productId").asInt == productId }
            ?: JsonObject().also {
                it.addProperty("shoppingCartItemId", carts.nextId("shoppingCartItemId"))
                it.addProperty("productId", productId)
                items.add(it)
            }
        item.addProperty("quantity", quantity)
        item.addProperty("note", body.get("note")?.takeUnless { it.isJsonNull }?.asString ?: "")
        item.addProperty("dateTime", CartStore.now())
        StandInServer.Reply(200, JsonArray().apply { add(carts.answer(cart)) })
    }

    // One product with what the user has of it: its quantity in the cart and whether it is a
    // favourite.
    server.authRoute("GET", "cart/Detail") { req, session, _ ->
        val productId = req.query["productId"]?.toIntOrNull() ?: return@authRoute server.error(400, "The product is missing.")
        val (vendor, product) = carts.findProduct(productId)
            ?: return@authRoute server.error(404, "The product is not on any menu.")
        StandInServer.Reply(200, carts.productDetail(session.userId, vendor, product))
    }

    // Deletes the user's cart of this id, or every cart without one (a guest, who names the
    // vendor, has none); answers the carts left.
    server.authRoute("POST", "cart/Delete") { req, session, _ ->
        val reference = req.query["vendorId"].orEmpty()
        server.data.getAsJsonArray("carts").removeAll { element ->
            val cart = element.asJsonObject
            cart.get("userId").asInt == session.userId &&
                (reference.isEmpty() || cart.get("shoppingCartId").asString == reference)
        }
        StandInServer.Reply(200, carts.answer(session.userId))
    }

    // Removes one line of a cart (action DELETE); a cart left empty goes too. Answers the carts
    // left.
    server.authRoute("POST", "cart/DeleteItem") { req, session, _ ->
        val userId = session.userId ?: return@authRoute server.error(401, "Please sign in to use the basket.")
        if (!req.query["action"].equals("DELETE", true)) return@authRoute server.error(400, "Unknown cart action.")
        val itemId = req.query["shoppingCartItemId"]?.toIntOrNull()
        val cart = carts.userCarts(userId).firstOrNull { cart ->
            cart.getAsJsonArray("items").any { it.asJsonObject.get("shoppingCartItemId").asInt == itemId }
        } ?: return@authRoute server.error(404, "The item is not in your basket.")
        cart.getAsJsonArray("items").removeAll { it.asJsonObject.get("shoppingCartItemId").asInt == itemId }
        if (cart.getAsJsonArray("items").size() == 0) server.data.getAsJsonArray("carts").remove(cart)
        StandInServer.Reply(200, carts.answer(userId))
    }

    // Adds or removes a product from the user's favourites.
    server.authRoute("POST", "cart/FavouriteItem") { req, session, _ ->
        val userId = session.userId ?: return@authRoute server.error(401, "Please sign in to keep favourites.")
        val productId = req.json.get("productId")?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull()
        val found = productId?.let { carts.findProduct(it) } ?: return@authRoute server.error(404, "The product is not on any menu.")
        val favourites = carts.array("favouriteProducts")
        favourites.removeAll { it.asJsonObject.get("userId").asInt == userId && it.asJsonObject.get("productId").asInt == productId }
        val message = when (req.json.get("action")?.asString) {
            "Add" -> {
                favourites.add(JsonObject().apply {
                    addProperty("userId", userId)
                    addProperty("vendorId", found.first.get("vendorId").asInt)
                    addProperty("productId", productId)
                })
                "Added to your favourites."
            }
            "Remove" -> "Removed from your favourites."
            else -> return@authRoute server.error(400, "Unknown favourite action.")
        }
        server.ok(mapOf("msgType" to "SUCCESS", "msgText" to message))
    }

    // The cart's bill for the vendor: sub-total, the amount to pay, the delivery charge to the
    // address (the default one when none is given) and a voucher's discount. A voucher that can't
    // be used is refused.
    server.authRoute("GET", "cart/Totals") { req, session, _ ->
        val userId = session.userId ?: return@authRoute server.error(401, "Please sign in to use the basket.")
        val vendorId = req.query["vendorId"]?.toIntOrNull() ?: return@authRoute server.error(400, "The vendor is missing.")
        val cart = carts.cartOf(userId, vendorId) ?: return@authRoute server.error(404, "Your basket of this vendor is empty.")
        val bill = try {
            carts.bill(cart, req.query["addressId"]?.toIntOrNull() ?: 0, req.query["coupon"], 0.0)
        } catch (e: CartStore.Refused) {
            return@authRoute server.error(400, e.message!!)
        }
        StandInServer.Reply(200, carts.totalsAnswer(cart, bill))
    }

    registerCheckoutRoutes(server, carts)
}

/** The carts of the data file's "carts" and what the cart routes compute from them. */
class CartStore(private val server: StandInServer) {

    /** A request the data refuses; its message is the answer. */
    class Refused(message: String) : Exception(message)

    /** The figures of a cart's bill. */
    class Bill(
        val subTotal: Double,
        val deliveryCharge: Double,
        val discount: Double,
        val tip: Double,
        /** The code of the voucher used. */
        val voucher: String?,
        val distanceKm: Double?
    ) {
        val total: Double get() = subTotal + deliveryCharge - discount + tip
    }

    private val settings: JsonObject get() = server.data.getAsJsonObject("cartSettings")

    fun array(key: String): JsonArray =
        server.data.getAsJsonArray(key) ?: JsonArray().also { server.data.add(key, it) }

    fun nextId(field: String): Int {
        val counters = server.data.getAsJsonObject("cartCounters") ?: JsonObject().also { server.data.add("cartCounters", it) }
        val next = (counters.get(field)?.asInt ?: 0) + 1
        counters.addProperty(field, next)
        return next
    }

    fun userCarts(userId: Int?): List<JsonObject> =
        array("carts").map { it.asJsonObject }.filter { userId != null && it.get("userId").asInt == userId }

    fun cartOf(userId: Int, vendorId: Int): JsonObject? =
        userCarts(userId).firstOrNull { it.get("vendorId").asInt == vendorId }

    fun newCart(userId: Int, vendorId: Int): JsonObject = JsonObject().also {
        it.addProperty("shoppingCartId", nextId("shoppingCartId"))
        it.addProperty("userId", userId)
        it.addProperty("vendorId", vendorId)
        it.add("items", JsonArray())
        array("carts").add(it)
    }

    /** The restaurants and the stores: each has a vendorId and its products somewhere below. */
    fun vendors(): List<JsonObject> = listOf("restaurants", "stores").flatMap { key ->
        server.data.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()
    }

    fun vendor(vendorId: Int): JsonObject? = vendors().firstOrNull { it.get("vendorId")?.asInt == vendorId }

    /** The vendor whose menu holds the product, and the product. */
    fun findProduct(productId: Int): Pair<JsonObject, JsonObject>? {
        for (vendor in vendors()) {
            findIn(vendor, productId)?.let { return vendor to it }
        }
        return null
    }

    private fun findIn(element: JsonElement, productId: Int): JsonObject? {
        if (element.isJsonArray) {
            element.asJsonArray.forEach { child -> findIn(child, productId)?.let { return it } }
        } else if (element.isJsonObject) {
            val obj = element.asJsonObject
            if (obj.get("productId")?.takeIf { it.isJsonPrimitive }?.asInt == productId && obj.has("price")) return obj
            obj.entrySet().forEach { (_, child) -> findIn(child, productId)?.let { return it } }
        }
        return null
    }

    fun isFavourite(userId: Int?, productId: Int): Boolean = userId != null && array("favouriteProducts").any {
        it.asJsonObject.get("userId").asInt == userId && it.asJsonObject.get("productId").asInt == productId
    }

    fun price(product: JsonObject): Double = product.get("price").asDouble

    /** Every cart of the user, in the app's cart shape. */
    fun answer(userId: Int?): JsonArray = JsonArray().apply { userCarts(userId).forEach { add(answer(it)) } }

    /** One cart in the app's cart shape; an item's price is what its line costs. */
    fun answer(cart: JsonObject): JsonObject {
        val vendorId = cart.get("vendorId").asInt
        val vendor = vendor(vendorId) ?: JsonObject()
        val userId = cart.get("userId").asInt
        val lines = JsonArray()
        var total = 0.0
        cart.getAsJsonArray("items").forEachIndexed { index, element ->
            val item = element.asJsonObject
            val productId = item.get("productId").asInt
            val product = findProduct(productId)?.second ?: JsonObject()
            val quantity = item.get("quantity").asInt
            val linePrice = (product.get("price")?.asDouble ?: 0.0) * quantity
            total += linePrice
            lines.add(JsonObject().apply {
                addProperty("shoppingCartId", cart.get("shoppingCartId").asInt)
                addProperty("shoppingCartItemId", item.get("shoppingCartItemId").asInt)
                addProperty("isBeverage", false)
                addProperty("rowNumber", index + 1)
                addProperty("productId", productId)
                addProperty("quantity", quantity)
                addProperty("dateTime", item.get("dateTime")?.asString)
                addProperty("note", item.get("note")?.asString)
                addProperty("name", product.get("name")?.asString)
                addProperty("price", linePrice)
                addProperty("description", text(product, "productDesc", "description"))
                addProperty("image", text(product, "productImage", "image"))
                addProperty("isFavourite", if (isFavourite(userId, productId)) 1 else 0)
                addProperty("productDeliveryTargetId", product.get("productDeliveryTargetId")?.asInt ?: 0)
                addProperty("tags", text(product, "tags"))
                addProperty("quantityInfo", text(product, "quantityInfo"))
                addProperty("available", product.get("available")?.asBoolean ?: true)
                addProperty("showItemImage", product.get("showItemImage")?.asBoolean ?: false)
            })
        }
        return JsonObject().apply {
            addProperty("shoppingCartId", cart.get("shoppingCartId").asInt)
            addProperty("restaurantId", vendorId.toString())
            addProperty("vendorName", vendor.get("name")?.asString)
            addProperty("vendorAddress", text(vendor, "address", "vendorAddress"))
            addProperty("vendorLogo", text(vendor, "logo", "vendorLogo"))
            addProperty("vendorType", vendor.get("type")?.asString)
            addProperty("deliveryHour", if (vendor.get("isOpen")?.asBoolean == false) "the next opening" else "ASAP")
            addProperty("itemCount", lines.size())
            addProperty("totalPrice", total)
            add("cartItemList", lines)
        }
    }

    /** The product in the shape of the app's FoodItemsDto, with the user's quantity of it. */
    fun productDetail(userId: Int?, vendor: JsonObject, product: JsonObject): JsonObject {
        val productId = product.get("productId").asInt
        val quantity = userId?.let { cartOf(it, vendor.get("vendorId").asInt) }?.getAsJsonArray("items")
            ?.map { it.asJsonObject }?.firstOrNull { it.get("productId").asInt == productId }?.get("quantity")?.asInt
        return JsonObject().apply {
            addProperty("productId", productId)
            addProperty("name", product.get("name")?.asString)
            addProperty("price", price(product))
            addProperty("oldPrice", product.get("oldPrice")?.asDouble ?: 0.0)
            addProperty("productDesc", text(product, "productDesc", "description"))
            addProperty("isFavouriteProduct", isFavourite(userId, productId))
            addProperty("productDeliveryTargetId", product.get("productDeliveryTargetId")?.asInt ?: 0)
            addProperty("available", product.get("available")?.asBoolean ?: true)
            addProperty("showItemImage", product.get("showItemImage")?.asBoolean ?: false)
            addProperty("productImage", text(product, "productImage", "image"))
            addProperty("type", vendor.get("type")?.asString)
            addProperty("quantityInfo", text(product, "quantityInfo"))
            addProperty("quantity", quantity)
            addProperty("maxCartQuantity", product.get("maxCartQuantity")?.asInt ?: settings.get("maxQuantity").asInt)
        }
    }

    /** The user's address of this id, else the default one. */
    fun address(userId: Int, addressId: Int): JsonObject? {
        val addresses = findUser(server, userId)?.getAsJsonArray("userAddresses")?.map { it.asJsonObject } ?: return null
        return addresses.firstOrNull { it.get("addressId").asInt == addressId }
            ?: if (addressId == 0) addresses.firstOrNull { it.get("isDefault")?.asBoolean == true } else null
    }

    /** How far the address is from the vendor; null when either has no position. */
    fun distanceKm(vendor: JsonObject, address: JsonObject): Double? {
        val position = listOf(vendor.get("lat"), vendor.get("lng"), address.get("locationLat"), address.get("locationLng"))
        if (position.any { it == null || it.isJsonNull }) return null
        return distanceKm(position[0].asDouble, position[1].asDouble, position[2].asDouble, position[3].asDouble)
    }

    /**
     * The vendor's delivery charge over this distance: its base charge (or the usual one), and
     * more per km past the first ones.
     */
    fun deliveryCharge(vendor: JsonObject, distanceKm: Double?): Double {
        // A store's deliveryCharge is its labels (a list), not an amount.
        val base = (vendor.get("deliveryCharge")?.takeIf { it.isJsonPrimitive } ?: settings.get("deliveryCharge")).asDouble
        if (distanceKm == null) return base
        val extraKm = ceil(distanceKm - settings.get("includedKm").asDouble).coerceAtLeast(0.0)
        return base + extraKm * settings.get("chargePerKm").asDouble
    }

    /** The bill of the cart delivered to the address of addressId, with the voucher of coupon and a tip. */
    fun bill(cart: JsonObject, addressId: Int, coupon: String?, tip: Double): Bill {
        val userId = cart.get("userId").asInt
        val subTotal = cart.getAsJsonArray("items").sumOf {
            val item = it.asJsonObject
            (findProduct(item.get("productId").asInt)?.second?.let(::price) ?: 0.0) * item.get("quantity").asInt
        }
        val vendor = vendor(cart.get("vendorId").asInt) ?: throw Refused("The vendor is not known.")
        val distance = address(userId, addressId)?.let { distanceKm(vendor, it) }
        // The voucher rules are the vault's (OrderRoutes.kt).
        val voucher = coupon?.trim()?.takeIf { it.isNotEmpty() }?.also { code ->
            voucherRefusal(server, userId, code, vendor.get("vendorId").asInt, subTotal)?.let { throw Refused(it) }
        }
        val discount = voucher?.let { voucherDiscount(server, it, subTotal) } ?: 0.0
        return Bill(subTotal, deliveryCharge(vendor, distance), discount, tip, voucher?.uppercase(), distance)
    }

    /**
     * The bill's rows in the app's shape, sorted by row id: the sub-total first, the amount to pay
     * second (the row the app's payments read), then what makes the difference.
     */
    fun rows(bill: Bill): JsonArray = JsonArray().apply {
        add(row(1, "SUB TOTAL", bill.subTotal, "SUBTOTAL", ""))
        add(row(2, "TOTAL", bill.total, "TOTAL", ""))
        add(row(3, "DELIVERY CHARGE", bill.deliveryCharge, "DELIVERY", bill.distanceKm?.let { "For ${"%.1f".format(Locale.US, it)} km" } ?: ""))
        bill.voucher?.let { add(row(4, "VOUCHER DISCOUNT", -bill.discount, it, "")) }
        if (bill.tip > 0) add(row(5, "RIDER TIP", bill.tip, "TIP", "Goes to your rider"))
    }

    fun row(rowId: Int, label: String, amount: Double, code: String, description: String) = JsonObject().apply {
        addProperty("RowId", rowId)
        addProperty("Label", label)
        addProperty("Value", money(amount))
        addProperty("FormattedValue", amount)
        addProperty("Code", code)
        addProperty("Description", description)
    }

    /** The totals answer of the cart's vendor. */
    fun totalsAnswer(cart: JsonObject, bill: Bill): JsonObject {
        val vendor = vendor(cart.get("vendorId").asInt)!!
        val open = vendor.get("isOpen")?.asBoolean != false
        val answer = answer(cart)
        return JsonObject().apply {
            add("vendor", JsonObject().apply {
                addProperty("vendorName", vendor.get("name").asString)
                addProperty("vendorLocation", text(vendor, "address", "vendorAddress"))
                addProperty("vendorLogo", text(vendor, "logo", "vendorLogo"))
                addProperty("vendorMinOrder", vendor.get("minimumOrderAmount")?.asDouble ?: settings.get("minimumOrder").asDouble)
                addProperty("openingHours", vendor.getAsJsonArray("hours")?.joinToString(" - ") { it.asString } ?: "")
                add("deliveryCharge", JsonObject().apply {
                    addProperty("charge", "Delivery Rs. " + money(bill.deliveryCharge))
                    addProperty("color", "#2E7D32")
                    addProperty("fontSize", "12")
                })
                addProperty("deliveryDistanceString", bill.distanceKm?.let { "%.1f km".format(Locale.US, it) } ?: "")
                addProperty("estimatedTime", bill.distanceKm?.let { "${20 + ceil(it * 4).toInt()} min" } ?: "")
                addProperty("vendorRating", vendor.get("rating")?.asString ?: "")
            })
            add("totals", rows(bill))
            addProperty("doNotCallText", settings.get("doNotCallText").asString)
            addProperty("noticeText", if (open) "" else "${vendor.get("name").asString} is closed now; your order is delivered when it opens.")
            addProperty("showRiderTipSection", settings.get("riderTip").asBoolean)
            add("shoppingCartItems", answer.getAsJsonArray("cartItemList"))
        }
    }

    companion object {
        fun money(amount: Double): String = "%.2f".format(Locale.US, amount)

        fun text(obj: JsonObject, vararg keys: String): String =
            keys.firstNotNullOfOrNull { key -> obj.get(key)?.takeIf { it.isJsonPrimitive }?.asString } ?: ""

        fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
    }
}
