package com.galdatec.vwytapp.http;
