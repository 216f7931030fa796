package com.brirevan.plugin.api;

public final class R {
}
