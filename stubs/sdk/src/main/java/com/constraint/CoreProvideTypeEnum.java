// Stand-in for the XianSheng speech SDK's CoreProvideTypeEnum (not served): where the evaluation runs.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD
}
