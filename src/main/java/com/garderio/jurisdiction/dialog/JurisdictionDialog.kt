/*
 * Builds and shows a permission-notice dialog. It fills the welcome texts with the app label,
 * turns regex matches in the agreement line into clickable links, and wires a decline and an agree
 * button. Builder collects the settings, build passes them to the constructor, and show must then
 * be called. Declining only calls outApp. Agreeing stores the "isFirst_Jurisdiction" flag that
 * Constant.getJurisdiction reads, then calls agree and dismisses. A link click passes the matched
 * text to jump.
 */
package com.garderio.jurisdiction.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garderio.jurisdiction.R
import com.garderio.jurisdiction.base.BaseDialog
import com.garderio.jurisdiction.interfaces.OnCallBackListener
import com.garderio.jurisdiction.utils.SPHelp
import com.garderio.jurisdiction.utils.SpannableStringUtil
import java.util.regex.Matcher

class JurisdictionDialog(
  private var context: Context?,
  private var callBack: OnCallBackListener?,
  private var regex: String?,
  private var powerName: String?,
  private var agreeButtonBackGround: Int?,
  private var dealColor: Int?
) {

  @Suppress("DEPRECATION")
  fun show() {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.dialog_jurisdiction, null)
    // getString throws when labelRes does not name a string resource, for example 0 when the label
    // is a literal, so the catch writes a generic app name instead.
    try {
      view.findViewById<TextView>(R.id.tv_app_name).text =
        if (context != null) "欢迎使用${context!!.resources.getString(context!!.applicationInfo.labelRes)}" else null
      view.findViewById<TextView>(R.id.tv_top_tip).text =
        if (context != null) "为保证您正常、安全使用${context!!.resources.getString(context!!.applicationInfo.labelRes)}，\n我们将向您申请如下权限：" else null

    } catch (e: java.lang.Exception) {
      // App label could not be resolved, fall back to a generic name
      view.findViewById<TextView>(R.id.tv_app_name).text =
        if (context != null) "欢迎使用本App" else null
      view.findViewById<TextView>(R.id.tv_top_tip).text =
        if (context != null) "为保证您正常、安全使用本App，\n我们将向您申请如下权限：" else null
    }
    // SpannableClick searches this whole trimmed sentence for regex matches, not only powerName.
    view.findViewById<TextView>(R.id.tv_jurisdiction).text = "继续使用代表您已阅读\n并同意上述内容及\n$powerName"
    agreeButtonBackGround?.let { view.findViewById<TextView>(R.id.tv_i_know).setBackgroundResource(it) }
    // The Builder starts dealColor at colorAccent, so colorPrimary applies only when the
    // constructor is called directly with null.
    SpannableStringUtil.SpannableClick(context,
      regex, view.findViewById<TextView>(R.id.tv_jurisdiction).text.toString().trim(),
      view.findViewById<TextView>(R.id.tv_jurisdiction), dealColor ?: R.color.colorPrimary,
      object : SpannableStringUtil.OnSpannTextClickListener {
        override fun onClick(view: View?, position: Int, conent: String?, matcher: Matcher?) {
          // conent is the matched link text, so the host can tell which document to open.
          callBack?.jump(conent)
        }
      })
    BaseDialog.getUnInstance().isCancelable(false)
      .setLayoutView(
        view, context
      ).setWindow(0.7, 0.6)
      .setOnClickListener(
        view.findViewById(R.id.tv_no_know),
        object : BaseDialog.OnClickListener {
          override fun onClick(view: View?, dialog: Dialog?) {
            // This handler neither stores the flag nor dismisses the dialog, so what happens next
            // is left to outApp.
            callBack?.outApp()
          }
        }).setOnCancelClickListener(
        view.findViewById(R.id.tv_i_know),
        object : BaseDialog.OnCancelClickListener {
          override fun onClick(dialog: Dialog?) {
            // The flag is written before agree() runs, so getJurisdiction already returns true
            // inside agree.
            SPHelp.putBoolean("isFirst_Jurisdiction", context, true)
            callBack?.agree()
            dialog!!.dismiss()
          }
        }
      ).show()
  }

  @Suppress("DEPRECATION")
  private fun startActivity(c: Class<*>,bundle: Bundle?){
    context?.startActivity(Intent(context,c).putExtras(bundle!!))
  }

  class Builder {
    private var context: Context? = null
    private var callBack: OnCallBackListener? = null
    private var regex: String? = null
    private var powerName: String? = null
    private var agreeButtonBackGround: Int? = null
    /**
     * Only dealColor has a default; every other field stays null unless set, and build passes them
     * on unchecked.
     */
    private var dealColor: Int? = R.color.colorAccent

    fun dealColor(dealColor: Int) = apply {
      this.dealColor = dealColor
    }

    fun agreeButtonBackGround(agreeButtonBackGround: Int) = apply {
      this.agreeButtonBackGround = agreeButtonBackGround
    }

    fun powerName(powerName: String) = apply {
      this.powerName = powerName
    }

    fun regex(regex: String) = apply {
      this.regex = regex
    }

    fun context(context: Context) = apply {
      this.context = context
    }

    fun callBack(callBack: OnCallBackListener) = apply {
      this.callBack = callBack
    }

    /**
     * build only creates the dialog; show must be called to display it.
     */
    fun build() = JurisdictionDialog(context, callBack, regex, powerName, agreeButtonBackGround,dealColor)
  }

}
