/*
 * Declares a locale-oriented API in which every method returns null and every constructor ignores
 * its arguments, so no call here computes, formats or stores anything. Optional named arguments
 * are modelled as nested params classes: a caller starts from a static instance(), chains setters,
 * and passes the result to the matching static overload, such as message with
 * IntlCallMessageParams. Three single-method callback interfaces represent function arguments that
 * take a locale string or nothing. No method reads or writes shared state, including the public
 * locale field.
 */
package com.taldevia.flutter.intl.intl;

import com.taldevia.flutter.dart.dart_core.List;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dynamic;

public class Intl {
    /**
     * Public and initially null; neither constructor assigns it, so it stays null unless a caller
     * writes it directly.
     */
    public String locale = null;

    public Intl() {
    }

    /**
     * aLocale is discarded, so the new object's locale field remains null.
     */
    public Intl(String aLocale) {
    }

    /**
     * Returns null, as do the overloads taking a pattern or a pattern and locale; none of them
     * uses its arguments.
     */
    public DateFormat date() {
        return null;
    }

    public DateFormat date(String pattern) {
        return null;
    }

    /**
     * Overrides Object.toString yet returns null, so code that prints or logs an Intl must allow
     * for a null string.
     */
    @Override
    public String toString() {
        return null;
    }

    /**
     * Static and independent of any instance; returns null for every input, including null and
     * empty strings.
     */
    public static String canonicalizedLocale(String aLocale) {
        return null;
    }

    public DateFormat date(String pattern, String desiredLocale) {
        return null;
    }

    /**
     * The callback is never invoked, so side effects inside function.call do not run; the result
     * is null, typed as dynamic rather than T.
     */
    public static <T> dynamic withLocale(String locale, callback_intl_withLocale_function<T> function) {
        return null;
    }

    /**
     * Both gender overloads return null whatever targetGender is; a namedParams built from
     * IntlCallGenderParams is not read.
     */
    public static String gender(String targetGender) {
        return null;
    }

    public static String gender(String targetGender, Intl.IntlCallGenderParams namedParams) {
        return null;
    }

    /**
     * The null result is assignable to whatever reference type T the caller picks, and
     * targetGender is not examined.
     */
    public static <T> T genderLogic(String targetGender) {
        return null;
    }

    public static <T> T genderLogic(String targetGender, Intl.IntlCallGenderLogicParams<T> namedParams) {
        return null;
    }

    /**
     * Returns null; being static, it cannot consult the instance field locale.
     */
    public static String getCurrentLocale() {
        return null;
    }

    /**
     * Returns null for any messageText, so callers cannot get the input text back through this
     * call.
     */
    public static String message(String messageText) {
        return null;
    }

    public static String message(String messageText, Intl.IntlCallMessageParams namedParams) {
        return null;
    }

    /**
     * howMany is ignored, so zero, fractional or negative counts all produce null, as does the
     * overload taking IntlCallPluralParams.
     */
    public static String plural(Number howMany) {
        return null;
    }

    public static String plural(Number howMany, Intl.IntlCallPluralParams namedParams) {
        return null;
    }

    /**
     * Same as plural but typed T; the result is null for every count and every namedParams.
     */
    public static <T> T pluralLogic(Number howMany) {
        return null;
    }

    public static <T> T pluralLogic(Number howMany, Intl.IntlCallPluralLogicParams<T> namedParams) {
        return null;
    }

    /**
     * The cases map is not looked up, so even a choice present as a key yields null; selectLogic
     * and the three-argument select behave the same way.
     */
    public static String select(Object choice, Map<Object, String> cases) {
        return null;
    }

    public static <T> T selectLogic(Object choice, Map<Object, T> cases) {
        return null;
    }

    public static String select(Object choice, Map<Object, String> cases, Intl.IntlCallSelectParams namedParams) {
        return null;
    }

    /**
     * Returns null for every aLocale.
     */
    public static String shortLocale(String aLocale) {
        return null;
    }

    /**
     * localeExists is never called, so no candidate locale is tested; the result is null.
     */
    public static String verifiedLocale(String newLocale, callback_intl_verifiedLocale_localeExists localeExists) {
        return null;
    }

    /**
     * namedParams is not read, so the onFailure callback it may carry is never reached.
     */
    public static String verifiedLocale(String newLocale, callback_intl_verifiedLocale_localeExists localeExists, Intl.IntlCallVerifiedLocaleParams namedParams) {
        return null;
    }

    /**
     * Holds the optional arguments of gender; instance() returns null rather than a new object,
     * and every setter returns null instead of this, so a chain holds null after any call.
     */
    public static class IntlCallGenderParams {
        public static IntlCallGenderParams instance() {
            return null;
        }
        public Intl.IntlCallGenderParams female(String female) {
            return null;
        }
        public Intl.IntlCallGenderParams male(String male) {
            return null;
        }
        public Intl.IntlCallGenderParams other(String other) {
            return null;
        }
        public Intl.IntlCallGenderParams desc(String desc) {
            return null;
        }
        public Intl.IntlCallGenderParams examples(Map<? extends String, ? extends Object> examples) {
            return null;
        }
        public Intl.IntlCallGenderParams locale(String locale) {
            return null;
        }
        public Intl.IntlCallGenderParams name(String name) {
            return null;
        }
        public Intl.IntlCallGenderParams args(List<? extends Object> args) {
            return null;
        }
        public Intl.IntlCallGenderParams meaning(String meaning) {
            return null;
        }
        public Intl.IntlCallGenderParams skip(Boolean skip) {
            return null;
        }
    }

    /**
     * Generic counterpart for genderLogic: female, male and other take values of type T instead of
     * strings, and each method returns null.
     */
    public static class IntlCallGenderLogicParams<T> {
        public static <T> IntlCallGenderLogicParams<T> instance() {
            return null;
        }
        public Intl.IntlCallGenderLogicParams<T> female(T female) {
            return null;
        }
        public Intl.IntlCallGenderLogicParams<T> male(T male) {
            return null;
        }
        public Intl.IntlCallGenderLogicParams<T> other(T other) {
            return null;
        }
        public Intl.IntlCallGenderLogicParams<T> locale(String locale) {
            return null;
        }
    }

    /**
     * The seven setters desc, examples, locale, name, args, meaning and skip also appear on the
     * gender, plural and select params classes, each returning null.
     */
    public static class IntlCallMessageParams {
        public static IntlCallMessageParams instance() {
            return null;
        }
        public Intl.IntlCallMessageParams desc(String desc) {
            return null;
        }
        public Intl.IntlCallMessageParams examples(Map<? extends String, ? extends Object> examples) {
            return null;
        }
        public Intl.IntlCallMessageParams locale(String locale) {
            return null;
        }
        public Intl.IntlCallMessageParams name(String name) {
            return null;
        }
        public Intl.IntlCallMessageParams args(List<? extends Object> args) {
            return null;
        }
        public Intl.IntlCallMessageParams meaning(String meaning) {
            return null;
        }
        public Intl.IntlCallMessageParams skip(Boolean skip) {
            return null;
        }
    }

    /**
     * Adds one text setter per plural category, zero through many plus other, and an Integer
     * precision setter to the seven shared ones; all return null.
     */
    public static class IntlCallPluralParams {
        public static IntlCallPluralParams instance() {
            return null;
        }
        public Intl.IntlCallPluralParams zero(String zero) {
            return null;
        }
        public Intl.IntlCallPluralParams one(String one) {
            return null;
        }
        public Intl.IntlCallPluralParams two(String two) {
            return null;
        }
        public Intl.IntlCallPluralParams few(String few) {
            return null;
        }
        public Intl.IntlCallPluralParams many(String many) {
            return null;
        }
        public Intl.IntlCallPluralParams other(String other) {
            return null;
        }
        public Intl.IntlCallPluralParams desc(String desc) {
            return null;
        }
        public Intl.IntlCallPluralParams examples(Map<? extends String, ? extends Object> examples) {
            return null;
        }
        public Intl.IntlCallPluralParams locale(String locale) {
            return null;
        }
        public Intl.IntlCallPluralParams precision(Integer precision) {
            return null;
        }
        public Intl.IntlCallPluralParams name(String name) {
            return null;
        }
        public Intl.IntlCallPluralParams args(List<? extends Object> args) {
            return null;
        }
        public Intl.IntlCallPluralParams meaning(String meaning) {
            return null;
        }
        public Intl.IntlCallPluralParams skip(Boolean skip) {
            return null;
        }
    }

    /**
     * T-valued variant for pluralLogic; it has the category setters plus locale, precision and
     * meaning, but no desc, examples, name, args or skip.
     */
    public static class IntlCallPluralLogicParams<T> {
        public static <T> IntlCallPluralLogicParams<T> instance() {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> zero(T zero) {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> one(T one) {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> two(T two) {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> few(T few) {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> many(T many) {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> other(T other) {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> locale(String locale) {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> precision(Integer precision) {
            return null;
        }
        public Intl.IntlCallPluralLogicParams<T> meaning(String meaning) {
            return null;
        }
    }

    /**
     * The cases map goes to select as a separate argument, so none of these setters chooses among
     * cases.
     */
    public static class IntlCallSelectParams {
        public static IntlCallSelectParams instance() {
            return null;
        }
        public Intl.IntlCallSelectParams desc(String desc) {
            return null;
        }
        public Intl.IntlCallSelectParams examples(Map<? extends String, ? extends Object> examples) {
            return null;
        }
        public Intl.IntlCallSelectParams locale(String locale) {
            return null;
        }
        public Intl.IntlCallSelectParams name(String name) {
            return null;
        }
        public Intl.IntlCallSelectParams args(List<? extends Object> args) {
            return null;
        }
        public Intl.IntlCallSelectParams meaning(String meaning) {
            return null;
        }
        public Intl.IntlCallSelectParams skip(Boolean skip) {
            return null;
        }
    }

    /**
     * Carries only an onFailure callback for verifiedLocale; its setter returns null.
     */
    public static class IntlCallVerifiedLocaleParams {
        public static IntlCallVerifiedLocaleParams instance() {
            return null;
        }
        public Intl.IntlCallVerifiedLocaleParams onFailure(Intl.callback_intl_verifiedLocale_onFailure onFailure) {
            return null;
        }
    }

    /**
     * Zero-argument callback whose call returns T; withLocale accepts it but does not invoke it.
     */
    public interface callback_intl_withLocale_function<T> {
        T call();
    }

    /**
     * Takes a locale string and returns a String; used only as the argument type of the onFailure
     * setter.
     */
    public interface callback_intl_verifiedLocale_onFailure {
        public String call(String locale);
    }

    /**
     * Returns a boxed Boolean, so an implementation may answer null as well as true or false.
     */
    public interface callback_intl_verifiedLocale_localeExists {
        public Boolean call(String locale);
    }
}
