/*
 * Passes the fetched article preview to the callback. On any exception it passes an empty
 * KbOutModel instead and logs the error.
 */
package com.synevik.library.ui.screens.chat

import android.util.Log
import com.synevik.library.repository.remote.messages.model.KbOutModel
import kotlinx.coroutines.launch

fun HcChatViewModel.loadArticle(
    articleId: Int,
    callback: (KbOutModel) -> Unit,
) = launch {
    try {
        callback(repository.getKbArticlePreview(articleId))
    } catch (e: Exception) {
        callback(KbOutModel())
        Log.e("loadArticle", "", e)
    }
}
