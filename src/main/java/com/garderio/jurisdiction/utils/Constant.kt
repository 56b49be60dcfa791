/*
 * Reports whether the user agreed, reading JurisdictionDialog's stored flag; false until then.
 */
package com.garderio.jurisdiction.utils

import android.content.Context

class Constant {
  companion object {
    /**
     * 隐私权限是否同意
     */
    fun getJurisdiction(c: Context): Boolean {
      return SPHelp.getBoolean("isFirst_Jurisdiction", c, false)
    }
  }
}
