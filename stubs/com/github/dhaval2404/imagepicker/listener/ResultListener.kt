// Stand-in for com.github.dhaval2404:imagepicker's ResultListener: receives the chooser's answer (null = cancelled).
package com.github.dhaval2404.imagepicker.listener

fun interface ResultListener<T> { fun onResult(t: T?) }
