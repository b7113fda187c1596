package com.welrevel.znzi.utils.ktx
