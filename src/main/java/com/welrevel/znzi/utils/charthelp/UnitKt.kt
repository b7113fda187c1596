package com.welrevel.znzi.utils.charthelp
