package com.lanravik.launcher.dna.net.search.baidu;

import A9.c_2;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BaiduSuggestion {

    @c_2("s")
    public List<String> suggestionList;
}
