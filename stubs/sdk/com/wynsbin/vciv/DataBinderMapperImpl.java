// Stand-in for the data-binding mapper of the vciv code-entry library (not served): it has no binding layouts.
package com.wynsbin.vciv;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
