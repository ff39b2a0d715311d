// Stand-in for the data-binding mapper of the FaceUnity nama UI module (not served): no binding layouts of its own here.
package com.faceunity.nama;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
