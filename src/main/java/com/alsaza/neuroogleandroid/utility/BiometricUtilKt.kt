package com.alsaza.neuroogleandroid.utility
