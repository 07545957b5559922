/*
 * Clears and reads the SavedAddressId table with ActiveAndroid, catching only SQLiteException.
 */
package com.app.foodmandu.mvpArch.database

import android.database.sqlite.SQLiteException

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.app.foodmandu.model.SavedAddressId

object SavedAddressDbManager {

    fun deleteSavedAddress(){
        try{
            // Removes every row; a SQLite error is printed and ignored.
            Delete().from(SavedAddressId::class.java).execute<SavedAddressId>()
        }catch (e:SQLiteException){
          e.printStackTrace()
        }

    }

    fun getSavedAddress(): SavedAddressId? {
        var savedAddressId: SavedAddressId? = null
        try {
            savedAddressId = Select()
                .from(SavedAddressId::class.java)
                .executeSingle()
        }catch (e:SQLiteException){
            // On a SQLite error this returns a fresh SavedAddressId, not null; with no row and no
            // error the result is null.
            savedAddressId=SavedAddressId()
        }
        return savedAddressId
    }
}
