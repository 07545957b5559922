package com.branetor.renderer;

public final class BuildConfig {
}
