/*
 * Holds nothing: both constructors only call Object's constructor and discard micros.
 */
package com.taldevia.flutter.intl.intl;

import com.taldevia.flutter.dynamic;

public class MicroMoney {
    public MicroMoney(dynamic micros) {
        super();
    }

    protected MicroMoney() {
        super();
    }
}
