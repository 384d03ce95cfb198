// Stand-in for the XianSheng speech SDK's ResultBody (not served): the end report; the app reads no member.
package com.constraint;

public class ResultBody {
}
