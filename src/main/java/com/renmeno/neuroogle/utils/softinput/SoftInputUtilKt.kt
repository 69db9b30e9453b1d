package com.renmeno.neuroogle.utils.softinput
