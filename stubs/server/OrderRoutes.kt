// Part of the backend stand-in (see StandInServer): the user's orders - the history with paging and
// filters, an order's detail, bookmarks, the vendors ordered from, reordering into the cart,
// cancelling a recurring order, the orders under way, and the older literal paths; order and
// customer feedback with uploaded photos; the voucher vault.
//
// A stored order (data "orders"): orderId, orderNumber, userId, vendorId, status (Pending,
// Processing, Picked Up, Complete, Cancelled), orderDate and statusLog {status: date}
// ("MM/dd/yyyy HH:mm"), items [{productId, name, price, quantity, attributesXml,
// productDeliveryTargetId}], deliveryCharge, discount, voucherCode, tip, paymentMethod,
// deliveryAddress, lat, lng, note, deliveryDateTime, recurring, riderId, bookmarked, feedback,
// cancellationReason. Checkout adds one with [placeOrder].
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val ORDER_DATE = "MM/dd/yyyy HH:mm"

/** The steps of an order under way, with the title the detail shows for each. */
private val STEPS = listOf(
    "Pending" to "Order placed",
    "Processing" to "Preparing your food",
    "Picked Up" to "On the way",
    "Complete" to "Delivered"
)

private fun orderList(server: StandInServer): JsonArray =
    server.data.getAsJsonArray("orders") ?: JsonArray().also { server.data.add("orders", it) }

fun findOrder(server: StandInServer, orderId: String?): JsonObject? =
    orderList(server).map { it.asJsonObject }.firstOrNull { it.get("orderId").asString == orderId?.trim() }

private fun nowText(): String = SimpleDateFormat(ORDER_DATE, Locale.ENGLISH).format(Date())

/** The vendor of the data's restaurants and stores with [vendorId]. */
private fun findVendor(server: StandInServer, vendorId: Int): JsonObject? =
    listOf("restaurants", "stores").flatMap { server.data.getAsJsonArray(it)?.map { v -> v.asJsonObject } ?: emptyList() }
        .firstOrNull { it.get("vendorId")?.asInt == vendorId }

/**
 * Appends an order of [userId] as checkout places it and returns it. [order] holds vendorId and
 * items, and may hold the charges, discount, voucherCode, tip, paymentMethod, deliveryAddress,
 * lat/lng, note, deliveryDateTime and recurring; the id, number, date and status "Pending" are set
 * here, and a voucher used is marked used.
 */
fun placeOrder(server: StandInServer, userId: Int, order: JsonObject): JsonObject {
    val id = (orderList(server).maxOfOrNull { it.asJsonObject.get("orderId").asInt } ?: 7000) + 1
    val now = nowText()
    order.addProperty("orderId", id)
    order.addProperty("orderNumber", (100000 + id).toString())
    order.addProperty("userId", userId)
    order.addProperty("status", "Pending")
    order.addProperty("orderDate", now)
    order.add("statusLog", JsonObject().apply { addProperty("Pending", now) })
    order.addProperty("bookmarked", false)
    text(order, "voucherCode").takeIf { it.isNotEmpty() }?.let { useVoucher(server, userId, it, id) }
    orderList(server).add(order)
    return order
}

/** Moves [order] to [status], noting when. */
fun setOrderStatus(order: JsonObject, status: String) {
    order.addProperty("status", status)
    val log = order.getAsJsonObject("statusLog") ?: JsonObject().also { order.add("statusLog", it) }
    log.addProperty(status, nowText())
}

private fun text(o: JsonObject?, key: String): String = o?.get(key)?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()

private fun number(o: JsonObject?, key: String): Double = o?.get(key)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0

private fun money(value: Double): String = String.format(Locale.ENGLISH, "%.2f", value)

private fun subTotal(order: JsonObject): Double =
    order.getAsJsonArray("items").sumOf { number(it.asJsonObject, "price") * number(it.asJsonObject, "quantity") }

private fun orderTotal(order: JsonObject): Double =
    subTotal(order) - number(order, "discount") + number(order, "deliveryCharge") + number(order, "tip")

/** A parameter of a request: from the query, else the JSON or form body, under any of [names]. */
private fun param(req: StandInServer.Request, vararg names: String): String? {
    for (name in names) req.query[name]?.let { return it }
    val json = req.header("Content-Type")?.contains("json") == true
    for (name in names) {
        val value = if (json) req.json.get(name)?.takeIf { !it.isJsonNull }?.asString else req.form[name]
        if (value != null) return value
    }
    return null
}

private fun success(server: StandInServer, message: String) =
    server.ok(linkedMapOf("msgType" to "SUCCESS", "msgText" to message, "message" to message))

private fun denied(server: StandInServer) = server.error(401, "Authorization has been denied for this request.")

fun registerOrderRoutes(server: StandInServer) {
    registerFeedbackRoutes(server)
    registerVoucherRoutes(server)

    fun userOrders(userId: Int) = orderList(server).map { it.asJsonObject }
        .filter { it.get("userId").asInt == userId }
        .sortedWith(compareByDescending<JsonObject> { parseDate(text(it, "orderDate")) }.thenByDescending { it.get("orderId").asInt })

    fun userOrder(session: TokenStore.Session, orderId: String?) =
        findOrder(server, orderId)?.takeIf { it.get("userId").asInt == session.userId }

    // The user's orders, newest first: one order (orderId), a vendor's (vendorId), those of a date
    // range (dateFrom/dateTo, MM/dd/yyyy, either may be empty), or the bookmarked ones (bookmark 1),
    // a page (pageNo from 1, pageSize, 20 by default) at a time.
    server.authRoute("GET", "order/History") { req, session, _ ->
        val userId = session.userId ?: return@authRoute denied(server)
        val q = req.query
        val orderId = q["orderId"]?.toIntOrNull() ?: 0
        val vendorId = q["vendorId"]?.toIntOrNull() ?: 0
        val day = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        val from = q["dateFrom"]?.takeIf { it.isNotBlank() }?.let { day.parse(it) }
        val to = q["dateTo"]?.takeIf { it.isNotBlank() }?.let { Date(day.parse(it).time + 24 * 3600 * 1000L) }
        val matching = userOrders(userId).filter { order ->
            val date = parseDate(text(order, "orderDate"))
            (orderId == 0 || order.get("orderId").asInt == orderId) &&
                (vendorId == 0 || order.get("vendorId").asInt == vendorId) &&
                (from == null || !date.before(from)) && (to == null || date.before(to)) &&
                (q["bookmark"] != "1" || order.get("bookmarked")?.asBoolean == true)
        }
        val pageSize = q["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = (q["pageNo"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val rows = JsonArray()
        matching.drop((page - 1) * pageSize).take(pageSize).forEachIndexed { i, order ->
            rows.add(orderJson(server, order, (page - 1) * pageSize + i + 1))
        }
        StandInServer.Reply(200, JsonObject().apply { add("OrderResult", rows) })
    }

    server.authRoute("GET", "order/Detail") { req, session, _ ->
        val order = userOrder(session, req.query["orderId"]) ?: return@authRoute server.error(404, "The order was not found.")
        StandInServer.Reply(200, detailJson(server, order))
    }

    server.authRoute("GET", "order/OrderDetailWithTipCancel/{id}") { _, session, params ->
        val order = userOrder(session, params[0]) ?: return@authRoute server.error(404, "The order was not found.")
        StandInServer.Reply(200, detailJson(server, order))
    }

    // Bookmarks an order ("Add") or removes it ("Remove"); without an action the bookmark toggles.
    fun bookmark(req: StandInServer.Request, session: TokenStore.Session): StandInServer.Reply {
        val order = userOrder(session, param(req, "orderId", "OrderId", "order_id"))
            ?: return server.error(404, "The order was not found.")
        val add = when (param(req, "action", "Action")?.lowercase()) {
            "add" -> true
            "remove" -> false
            null -> order.get("bookmarked")?.asBoolean != true
            else -> return server.error(400, "The action must be Add or Remove.")
        }
        order.addProperty("bookmarked", add)
        return success(server, if (add) "The order is bookmarked." else "The bookmark is removed.")
    }
    server.authRoute("POST", "order/Bookmark") { req, session, _ -> bookmark(req, session) }
    // The older client posts to the path with a trailing space.
    server.authRoute("POST", "order/bookmark%20") { req, session, _ -> bookmark(req, session) }

    // The vendors of the user's orders, most recent first, each once.
    fun orderedVendors(session: TokenStore.Session): List<JsonObject>? {
        val userId = session.userId ?: return null
        return userOrders(userId).map { it.get("vendorId").asInt }.distinct().mapNotNull { findVendor(server, it) }
    }
    server.authRoute("GET", "order/PreviouslyOrderedVendors") { _, session, _ ->
        val vendors = orderedVendors(session) ?: return@authRoute denied(server)
        server.ok(vendors.map { mapOf("vendorId" to it.get("vendorId").asString, "vendorName" to text(it, "name"), "address" to text(it, "address")) })
    }
    server.authRoute("GET", "user/PreviouslyOrderedVendors") { _, session, _ ->
        val vendors = orderedVendors(session) ?: return@authRoute denied(server)
        server.ok(vendors.map { mapOf("VendorId" to it.get("vendorId").asString, "VendorName" to text(it, "name"), "Address" to text(it, "address")) })
    }

    // Puts the items of one of the user's orders that are still on its vendor's menu into the
    // user's cart of that vendor (CartRoutes.kt), in the order's quantities; answers the cart.
    server.authRoute("POST", "order/Reorder") { req, session, _ ->
        val userId = session.userId ?: return@authRoute denied(server)
        val order = userOrder(session, param(req, "order_id", "orderId")) ?: return@authRoute server.error(404, "The order was not found.")
        val vendorId = order.get("vendorId").asInt
        val carts = CartStore(server)
        val items = order.getAsJsonArray("items").map { it.asJsonObject }.filter { item ->
            carts.findProduct(item.get("productId").asInt)
                ?.let { (vendor, product) -> vendor.get("vendorId").asInt == vendorId && product.get("available")?.asBoolean != false } == true
        }
        if (items.isEmpty()) return@authRoute server.error(400, "None of the items of this order can be ordered now.")
        val cart = carts.cartOf(userId, vendorId) ?: carts.newCart(userId, vendorId)
        val lines = cart.getAsJsonArray("items")
        items.forEach { item ->
            val productId = item.get("productId").asInt
            val line = lines.map { it.asJsonObject }.firstOrNull { it.get("productId").asInt == productId }
                ?: JsonObject().also {
                    it.addProperty("shoppingCartItemId", carts.nextId("shoppingCartItemId"))
                    it.addProperty("productId", productId)
                    it.addProperty("note", "")
                    lines.add(it)
                }
            line.addProperty("quantity", item.get("quantity").asInt)
            line.addProperty("dateTime", CartStore.now())
        }
        server.ok(mapOf("cartId" to cart.get("shoppingCartId").asInt, "vendorId" to vendorId))
    }

    // A recurring order still running is cancelled for one of the offered reasons or the user's own.
    server.route("POST", "order/CancelRecurring") { req, _ ->
        val order = findOrder(server, param(req, "orderId")) ?: return@route server.error(404, "The order was not found.")
        if (!cancellable(order)) return@route server.error(400, "This order can no longer be cancelled.")
        val cancelId = param(req, "cancelId")?.toIntOrNull() ?: 0
        val other = param(req, "other")?.trim().orEmpty()
        val reason = server.data.getAsJsonArray("cancelReasons").map { it.asJsonObject }
            .firstOrNull { it.get("id").asInt == cancelId }?.let { text(it, "title") }
            ?: other.takeIf { it.isNotEmpty() }
            ?: return@route server.error(400, "Please choose a reason for cancelling.")
        setOrderStatus(order, "Cancelled")
        order.addProperty("cancellationReasonId", cancelId)
        order.addProperty("cancellationReason", if (other.isNotEmpty()) other else reason)
        success(server, "Your order #${text(order, "orderNumber")} is cancelled.")
    }

    server.authRoute("GET", "order/ActiveOrders") { _, session, _ ->
        val userId = session.userId ?: return@authRoute denied(server)
        server.ok(userOrders(userId).filter { text(it, "status") !in listOf("Complete", "Cancelled") }.map {
            linkedMapOf(
                "orderId" to it.get("orderId").asInt, "orderNumber" to text(it, "orderNumber").toLong(),
                "vendorName" to text(findVendor(server, it.get("vendorId").asInt), "name"),
                "orderStatus" to text(it, "status"), "statusImage" to ""
            )
        })
    }
}

private fun parseDate(value: String): Date =
    runCatching { SimpleDateFormat(ORDER_DATE, Locale.ENGLISH).parse(value) }.getOrNull() ?: Date(0)

private fun cancellable(order: JsonObject) =
    order.get("recurring")?.asBoolean == true && text(order, "status") !in listOf("Complete", "Cancelled")

/** An order in the app's OrderHistory shape (capitalised keys), as the list and the detail send it. */
private fun orderJson(server: StandInServer, order: JsonObject, rowNo: Int = 1): JsonObject {
    val vendor = findVendor(server, order.get("vendorId").asInt)
    val user = findUser(server, order.get("userId").asInt)
    val status = text(order, "status")
    val feedback = order.getAsJsonObject("feedback")
    val rider = riderOf(server, order)
    val date = parseDate(text(order, "orderDate"))
    val sub = subTotal(order)
    val discount = number(order, "discount")
    val recurring = order.get("recurring")?.asBoolean == true
    val scheduled = text(order, "deliveryDateTime")
    return JsonObject().apply {
        addProperty("RowNo", rowNo)
        addProperty("OrderId", order.get("orderId").asString)
        addProperty("OrderNumber", text(order, "orderNumber"))
        addProperty("UserId", order.get("userId").asString)
        addProperty("UserName", text(user, "userName"))
        addProperty("FirstName", text(user, "firstName"))
        addProperty("LastName", text(user, "lastName"))
        addProperty("UserEmail", text(user, "email"))
        addProperty("PhoneNumber1", text(user, "phoneNumber"))
        addProperty("VendorId", order.get("vendorId").asString)
        addProperty("VendorName", text(vendor, "name"))
        addProperty("VendorAddress", text(vendor, "address"))
        addProperty("VendorLocation", text(vendor, "address"))
        addProperty("VendorLogo", text(vendor, "logo"))
        addProperty("VendorLat", number(vendor, "lat"))
        addProperty("VendorLng", number(vendor, "lng"))
        addProperty("LocationLat", number(order, "lat"))
        addProperty("LocationLng", number(order, "lng"))
        addProperty("VendorServiceCharge", "0")
        addProperty("VendorMinimumOrderAmount", "0")
        addProperty("VAT", "0")
        addProperty("DeliveryAddress", text(order, "deliveryAddress"))
        addProperty("PaymentMethod", text(order, "paymentMethod"))
        addProperty("PaymentStatus", text(order, "paymentStatus").ifEmpty { if (status == "Complete") "Paid" else "Pending" })
        addProperty("OrderStatus", status)
        addProperty("CancellationReason", text(order, "cancellationReason"))
        addProperty("AllowCancellation", cancellable(order))
        addProperty("ShowRiderSection", rider != null)
        addProperty("OrderSubTotal", money(sub))
        addProperty("OrderDiscount", money(discount))
        addProperty("OrderSubTotalAfterDiscount", money(sub - discount))
        addProperty("OrderServiceCharge", money(0.0))
        addProperty("OrderSubTotalAfterServiceCharge", money(sub - discount))
        addProperty("OrderTax", money(0.0))
        addProperty("OrderTotalAfterTax", money(sub - discount))
        addProperty("OrderDeliveryCharge", money(number(order, "deliveryCharge")))
        addProperty("OrderCashBack", money(0.0))
        addProperty("OrderNote", text(order, "note"))
        addProperty("DeliveryBoyId", rider?.get("riderId")?.asString ?: "")
        addProperty("DeliveryBoyName", text(rider, "name"))
        addProperty("OrderDate", text(order, "orderDate"))
        addProperty("OrderDateFormatted", SimpleDateFormat("MMM d, yyyy h:mm a", Locale.ENGLISH).format(date))
        addProperty("OrderTotal", money(orderTotal(order)))
        addProperty("DeliveryType", if (scheduled.isEmpty()) "Now" else "Scheduled")
        addProperty("DeliveryDateTime", scheduled)
        addProperty("IsRecurringOrder", recurring.toString())
        addProperty("RecurringDaysOfWeek", text(order, "recurringDays"))
        addProperty("BookMarked", order.get("bookmarked")?.asBoolean == true)
        addProperty("BookMarkId", if (order.get("bookmarked")?.asBoolean == true) 0 else 1)
        addProperty("ShowReorderButton", status == "Complete" || status == "Cancelled")
        addProperty("AllowRating", status == "Complete")
        addProperty("OrderFeedbackId", feedback?.get("feedbackId")?.asInt ?: 0)
        addProperty("FeedbackScore", feedback?.get("score")?.asDouble ?: 0.0)
        addProperty("feedbackNote", "")
        if (scheduled.isNotEmpty()) {
            addProperty("OrderLabel", "Scheduled for")
            addProperty("OrderValue", scheduled)
        }
    }
}

/** The rider of [order], from the data's riders. */
fun riderOf(server: StandInServer, order: JsonObject): JsonObject? {
    val id = order.get("riderId")?.takeIf { !it.isJsonNull }?.asInt ?: return null
    return server.data.getAsJsonArray("riders")?.map { it.asJsonObject }?.firstOrNull { it.get("riderId").asInt == id }
}

/** An order's detail in the app's OrderHistoryDetailResponse shape. */
private fun detailJson(server: StandInServer, order: JsonObject): JsonObject {
    val status = text(order, "status")
    val sub = subTotal(order)
    val items = JsonArray()
    order.getAsJsonArray("items").forEach {
        val item = it.asJsonObject
        items.add(JsonObject().apply {
            addProperty("productId", item.get("productId").asInt)
            addProperty("name", text(item, "name"))
            addProperty("price", number(item, "price"))
            addProperty("description", text(item, "description"))
            addProperty("quantity", number(item, "quantity"))
            addProperty("attributesXml", text(item, "attributesXml"))
            addProperty("amount", number(item, "price") * number(item, "quantity"))
            addProperty("vendorId", order.get("vendorId").asInt)
            addProperty("productDeliveryTargetId", item.get("productDeliveryTargetId")?.asInt ?: 0)
        })
    }
    val totals = JsonArray()
    fun total(label: String, code: String, value: Double) = totals.add(JsonObject().apply {
        addProperty("RowId", totals.size() + 1)
        addProperty("Label", label)
        addProperty("Value", money(value))
        addProperty("Code", code)
        addProperty("Description", "")
    })
    total("Sub Total", "SUBTOTAL", sub)
    if (number(order, "discount") > 0) total("Discount", "DISCOUNT", -number(order, "discount"))
    total("Delivery Charge", "DELIVERY", number(order, "deliveryCharge"))
    if (number(order, "tip") > 0) total("Rider Tip", "TIP", number(order, "tip"))
    total("Total", "TOTAL", orderTotal(order))

    val rider = riderOf(server, order)
    val onTheWay = rider != null && status in listOf("Processing", "Picked Up")
    val orderStatus = JsonObject().apply {
        addProperty("title", STEPS.firstOrNull { it.first == status }?.second ?: "Order cancelled")
        addProperty("status", status)
        addProperty("statusImage", "")
        if (status == "Cancelled") {
            addProperty("cancellationReasonId", order.get("cancellationReasonId")?.asLong ?: 0)
            addProperty("CancellationReason", text(order, "cancellationReason"))
        }
        add("deliveryBoy", JsonObject().apply {
            addProperty("id", rider?.get("riderId")?.asString ?: "")
            addProperty("name", text(rider, "name"))
            addProperty("image", text(rider, "image"))
            addProperty("details", text(rider, "details"))
            add("phone", rider?.get("phone") ?: JsonArray())
            addProperty("callRiderAvailable", onTheWay)
            addProperty("trackRiderAvailable", onTheWay && status == "Picked Up")
        })
        if (status != "Cancelled") {
            val reached = STEPS.indexOfFirst { it.first == status }
            val log = order.getAsJsonObject("statusLog")
            add("statusList", JsonArray().apply {
                STEPS.forEachIndexed { i, (step, title) ->
                    add(JsonObject().apply {
                        addProperty("statusTitle", title)
                        addProperty("date", text(log, step))
                        addProperty("active", i <= reached)
                    })
                }
            })
        }
    }
    val phones = server.data.getAsJsonObject("appInfo")?.getAsJsonArray("phone") ?: JsonArray()
    return JsonObject().apply {
        add("order", orderJson(server, order))
        add("shoppingCartItems", items)
        add("totals", totals)
        add("orderStatus", orderStatus)
        add("cancelOrder", JsonObject().apply {
            addProperty("title", "Cancel order")
            addProperty("allowOtherOption", true)
            add("cancelOptions", if (cancellable(order)) server.data.getAsJsonArray("cancelReasons") else JsonArray())
        })
        add("customerSupport", JsonObject().apply {
            addProperty("title", "Need help with this order?")
            add("phone", phones)
            addProperty("phoneCSV", phones.joinToString(",") { it.asString })
            addProperty("showChatOption", true)
        })
        add("cancelTip", JsonObject().apply {
            val canCancel = number(order, "tip") > 0 && status !in listOf("Complete", "Cancelled")
            addProperty("canCancelTip", canCancel)
            addProperty("cancelTipAlertMsg", if (canCancel) "The rider tip of Rs. ${money(number(order, "tip"))} will be removed." else "")
        })
    }
}

// Feedback: stored on the order ("feedback") and in the data's customerFeedback and feedbackImages.
private fun registerFeedbackRoutes(server: StandInServer) {
    fun images() = server.data.getAsJsonArray("feedbackImages") ?: JsonArray().also { server.data.add("feedbackImages", it) }

    // The feedback given on one of the user's orders.
    server.authRoute("GET", "feedback/Order") { req, session, _ ->
        val order = findOrder(server, req.query["orderId"])?.takeIf { it.get("userId").asInt == session.userId }
            ?: return@authRoute server.error(404, "The order was not found.")
        val feedback = order.getAsJsonObject("feedback") ?: return@authRoute server.error(404, "No feedback was given on this order.")
        StandInServer.Reply(200, JsonObject().apply {
            add("restaurantFeedback", feedback.get("restaurantFeedback"))
            add("foodmanduFeedback", feedback.get("foodmanduFeedback"))
            addProperty("editable", true)
        })
    }

    // Rates a delivered order: four scores of 1 to 5, comments, and photos uploaded before.
    server.authRoute("POST", "feedback/Order") { req, session, _ ->
        val body = req.json
        val order = findOrder(server, text(body, "orderId"))?.takeIf { it.get("userId").asInt == session.userId }
            ?: return@authRoute server.error(404, "The order was not found.")
        if (text(order, "status") != "Complete") return@authRoute server.error(400, "Only a delivered order can be rated.")
        val restaurant = body.getAsJsonObject("restaurantFeedback")?.deepCopy() ?: JsonObject()
        val service = body.getAsJsonObject("foodmanduFeedback")?.deepCopy() ?: JsonObject()
        val scores = listOf(number(restaurant, "foodConditionScore"), number(restaurant, "packagingScore"),
            number(service, "customerServiceScore"), number(service, "deliveryRiderScore"))
        if (scores.any { it < 1 || it > 5 }) return@authRoute server.error(400, "Please give every rating from 1 to 5 stars.")
        val ids = body.getAsJsonArray("multimedia")?.map { it.asInt } ?: emptyList()
        val photos = ids.map { id -> images().map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
            ?: return@authRoute server.error(400, "A photo of this feedback was not uploaded.") }
        restaurant.add("images", JsonArray().apply { photos.forEach { add(it.get("url")) } })
        val feedbackId = order.getAsJsonObject("feedback")?.get("feedbackId")?.asInt
            ?: (orderList(server).mapNotNull { it.asJsonObject.getAsJsonObject("feedback")?.get("feedbackId")?.asInt }.maxOrNull() ?: 0) + 1
        order.add("feedback", JsonObject().apply {
            addProperty("feedbackId", feedbackId)
            addProperty("score", scores.average())
            addProperty("date", nowText())
            add("multimedia", JsonArray().apply { ids.forEach { add(it) } })
            add("restaurantFeedback", restaurant)
            add("foodmanduFeedback", service)
        })
        success(server, "Thank you for your feedback.")
    }

    // Feedback on the app itself; it needs some text.
    server.authRoute("POST", "feedback/Customer") { req, session, _ ->
        val body = req.json
        if (text(body, "feedback").isEmpty()) return@authRoute server.error(400, "Please write your feedback.")
        val list = server.data.getAsJsonArray("customerFeedback") ?: JsonArray().also { server.data.add("customerFeedback", it) }
        list.add(body.deepCopy().apply {
            addProperty("userId", session.userId)
            addProperty("date", nowText())
        })
        success(server, "Thank you for your feedback.")
    }

    // A photo for order feedback, one multipart part (the app sends no token with it).
    server.route("POST", "feedback/Image") { req, _ ->
        val boundary = req.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        val part = boundary?.takeIf { it.isNotEmpty() }?.let { b -> req.body.split("--$b").firstOrNull { it.contains("filename=") } }
            ?: return@route server.error(400, "No photo was sent.")
        val headers = part.substringBefore("\r\n\r\n")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        if (content.isEmpty()) return@route server.error(400, "No photo was sent.")
        val id = (images().maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1
        val image = JsonObject().apply {
            addProperty("id", id)
            addProperty("url", server.baseUrl() + "feedback/Image/$id")
            addProperty("field", Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1))
            addProperty("fileName", Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1))
            addProperty("contentType", Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1))
        }
        images().add(image)
        StandInServer.Reply(200, JsonObject().apply {
            addProperty("id", id)
            add("url", image.get("url"))
        })
    }
}

// Vouchers: the codes on offer (data "voucherCodes": code, title, subTitle, vendorId (0 for any),
// discount, minOrder, validTill yyyy-MM-dd) and the vouchers in users' vaults (data "vouchers":
// voucherId, code, userId, used, orderId).
private fun voucherCode(server: StandInServer, code: String?): JsonObject? =
    server.data.getAsJsonArray("voucherCodes").map { it.asJsonObject }.firstOrNull { text(it, "code").equals(code?.trim(), true) }

private fun vault(server: StandInServer): JsonArray =
    server.data.getAsJsonArray("vouchers") ?: JsonArray().also { server.data.add("vouchers", it) }

private fun vaultEntry(server: StandInServer, userId: Int, code: String?) =
    vault(server).map { it.asJsonObject }.firstOrNull { it.get("userId").asInt == userId && text(it, "code").equals(code?.trim(), true) }

private fun expired(offer: JsonObject) = java.time.LocalDate.now().isAfter(java.time.LocalDate.parse(text(offer, "validTill")))

/** Why [userId] can't use voucher [code] on an order of [subTotal] from [vendorId] now, or null when they can. */
fun voucherRefusal(server: StandInServer, userId: Int, code: String, vendorId: Int, subTotal: Double): String? {
    val offer = voucherCode(server, code) ?: return "Invalid voucher code."
    val entry = vaultEntry(server, userId, code) ?: return "This voucher is not in your vault."
    return when {
        entry.get("used").asBoolean -> "This voucher has already been used."
        expired(offer) -> "This voucher has expired."
        offer.get("vendorId").asInt != 0 && offer.get("vendorId").asInt != vendorId -> "This voucher is not valid for this restaurant."
        subTotal < number(offer, "minOrder") -> "This voucher needs an order of at least Rs. ${money(number(offer, "minOrder"))}."
        else -> null
    }
}

/** The discount voucher [code] gives on [subTotal]. */
fun voucherDiscount(server: StandInServer, code: String, subTotal: Double): Double =
    minOf(number(voucherCode(server, code), "discount"), subTotal)

private fun useVoucher(server: StandInServer, userId: Int, code: String, orderId: Int) {
    vaultEntry(server, userId, code)?.apply {
        addProperty("used", true)
        addProperty("orderId", orderId)
    }
}

private fun registerVoucherRoutes(server: StandInServer) {
    // The user's vouchers (ACTIVE, USED or EXPIRED); showType ACTIVE keeps the usable ones, and a
    // vendorId those valid there; a page (pageNo from 1, pageSize) at a time when asked.
    server.authRoute("GET", "voucher/List") { req, session, _ ->
        val userId = session.userId ?: return@authRoute denied(server)
        val vendorId = req.query["vendorId"]?.toIntOrNull() ?: 0
        val rows = vault(server).map { it.asJsonObject }.filter { it.get("userId").asInt == userId }.mapNotNull { entry ->
            val offer = voucherCode(server, text(entry, "code")) ?: return@mapNotNull null
            val status = when {
                entry.get("used").asBoolean -> "USED"
                expired(offer) -> "EXPIRED"
                else -> "ACTIVE"
            }
            val offerVendor = offer.get("vendorId").asInt
            if (req.query["showType"].equals("ACTIVE", true) && status != "ACTIVE") return@mapNotNull null
            if (vendorId != 0 && offerVendor != 0 && offerVendor != vendorId) return@mapNotNull null
            linkedMapOf(
                "voucherCode" to text(offer, "code").uppercase(), "voucherTitle" to text(offer, "title"),
                "voucherSubTitle" to text(offer, "subTitle"), "voucherIcon" to text(offer, "icon"),
                "vendorName" to if (offerVendor == 0) "All restaurants" else text(findVendor(server, offerVendor), "name"),
                "validTill" to text(offer, "validTill"), "voucherStatus" to status
            )
        }
        val pageSize = req.query["pageSize"]?.toIntOrNull()?.takeIf { it > 0 }
        val page = (req.query["pageNo"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        server.ok(if (pageSize == null) rows else rows.drop((page - 1) * pageSize).take(pageSize))
    }

    // Adds a code on offer to the user's vault; an unknown, expired or already added code is refused.
    server.authRoute("POST", "voucher/Add") { req, session, _ ->
        val userId = session.userId ?: return@authRoute denied(server)
        val code = text(req.json, "voucherCode")
        val offer = voucherCode(server, code)
        when {
            code.isEmpty() -> return@authRoute server.error(400, "Please enter a voucher code.")
            offer == null -> return@authRoute server.error(400, "Invalid voucher code.")
            expired(offer) -> return@authRoute server.error(400, "This voucher has expired.")
            vaultEntry(server, userId, code) != null -> return@authRoute server.error(400, "This voucher is already in your vault.")
        }
        vault(server).add(JsonObject().apply {
            addProperty("voucherId", (vault(server).maxOfOrNull { it.asJsonObject.get("voucherId").asInt } ?: 0) + 1)
            addProperty("code", text(offer, "code"))
            addProperty("userId", userId)
            addProperty("used", false)
        })
        success(server, "The voucher is added to your vault.")
    }
}
