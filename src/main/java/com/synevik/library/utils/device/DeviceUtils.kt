package com.synevik.library.utils.device
