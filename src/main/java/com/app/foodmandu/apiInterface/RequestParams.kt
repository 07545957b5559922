package com.app.foodmandu.apiInterface

/** Parameters of a legacy request: the query of a GET, the form body of a POST. */
class RequestParams {
    val params = LinkedHashMap<String, String>()

    fun put(key: String, value: String?) {
        if (value != null) params[key] = value
    }

    fun put(key: String, value: Int) {
        params[key] = value.toString()
    }
}
