// Stand-in for the XianSheng speech SDK's OffLineSourceEnum (not served): the offline resource language.
package com.constraint;

public enum OffLineSourceEnum {
    SOURCE_CH
}
