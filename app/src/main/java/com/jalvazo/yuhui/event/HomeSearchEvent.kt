/*
 * Event with mutable search text that defaults to an empty string.
 */
package com.jalvazo.yuhui.event

class HomeSearchEvent(var searchContent: String="") {
}
