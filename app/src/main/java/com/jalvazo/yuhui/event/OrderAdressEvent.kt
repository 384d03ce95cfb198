/*
 * Event carrying an address id and phone number, either of which may be null.
 */
package com.jalvazo.yuhui.event

class OrderAdressEvent(var address_id: Int?, var phone: String?) {
}
