package com.welrevel.znzi.business.reports.util
