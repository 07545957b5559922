/*
 * Holds only a nested enum naming two fields, Title and Type.
 */
package com.app.foodmandu.mvpArch.database

class HomeDbManager {

    enum class FieldName{
        Title,
        Type
    }
}
