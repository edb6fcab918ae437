// Stand-in for jzxiang TimePickerDialog's Type (com.jzxiang.pickerview.data): which fields the dialog asks for.
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * Only ALL here; the library has more types.
     */
    ALL
}
