package com.synevik.library.repository.remote.messages.chains

import android.content.Context

/** The last link of the customer's send chain: announces the sent message to the app. */
class SdkNotifyMessageSentHandler(context: Context) : NotifyMessageSentHandler(context)
