/*
 * Host callbacks for decline, agree and link clicks, each empty by default.
 */
package com.garderio.jurisdiction.interfaces

abstract class OnCallBackListener {
  /**
   * 不同意
   */
   open fun outApp(){}

  /**
   * 同意
   */
  open fun agree(){}

  /**
   * 跳转到隐私条款
   */
  open fun jump(name:String?){}
}
