package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout's layout type (the library is not served). */
public interface RefreshLayout {
}
