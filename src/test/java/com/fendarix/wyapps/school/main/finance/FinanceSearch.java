package com.fendarix.wyapps.school.main.finance;

import android.content.Intent;

import java.util.ArrayList;

/** A finance search screen's result, listed in the order FinanceGroupFragment hands it to a group. */
final class FinanceSearch {

    private FinanceSearch() {
    }

    static ArrayList<String> extras(Intent result, String... keys) {
        ArrayList<String> values = new ArrayList<>();
        for (String key : keys) {
            values.add(result.getStringExtra(key));
        }
        return values;
    }
}
