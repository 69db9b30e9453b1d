package com.alsaza.neuroogleandroid.activity.uss.specificwatch
