// Stand-in for RxImagePicker (not served): the options passed to a picker method.
package com.qingmei2.rximagepicker.ui;

public interface ICustomPickerConfiguration {
}
