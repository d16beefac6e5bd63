package com.talrevo.base.data

/** Answer of user/v1/loginById. */
class TokenBean(val token: String?)
