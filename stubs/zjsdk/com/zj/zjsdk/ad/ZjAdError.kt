// Stand-in for the ad SDK com.zj.zjsdk (no ad network here): an ad's error.
package com.zj.zjsdk.ad

class ZjAdError(val errorCode: Int, val errorMsg: String)
