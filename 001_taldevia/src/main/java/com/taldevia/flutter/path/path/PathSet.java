/*
 * Declares a set of path strings built on IterableBase, with set operations (union, intersection,
 * difference, lookup), mutation methods and an optional path Context passed through
 * PathSetCreateParams. As written, every method returns null or does nothing and the iterator and
 * length fields are null, so the set never holds or reports an element.
 */
package com.taldevia.flutter.path.path;

import com.taldevia.flutter.dart.dart_collection.IterableBase;
import com.taldevia.flutter.dart.dart_core.Iterator;
import com.taldevia.flutter.dart.dart_core.Set;

public class PathSet extends IterableBase<String> {
public String lookup(Object element) {return null; }
public Set<String> union(Set<String> other) {return null; }
@Override
public Boolean contains(Object element) {return null; }
public Iterator<String> iterator = null;
public void addAll(com.taldevia.flutter.dart.dart_core.Iterable<String> elements) { }
public Boolean remove(Object element) {return null; }
public void removeAll(com.taldevia.flutter.dart.dart_core.Iterable<Object> elements) { }
public PathSet(PathSetCreateParams namedParams) { }
public void retainAll(com.taldevia.flutter.dart.dart_core.Iterable<Object> elements) { }
public void removeWhere(callback_pathset_removeWhere_test test) { }
public void retainWhere(callback_pathset_retainWhere_test test) { }
public Integer length = null;
/**
 * Returns a Boolean object that is null, so unboxing it to boolean throws NullPointerException.
 */
public Boolean add(String value) {return null; }
public Boolean containsAll(com.taldevia.flutter.dart.dart_core.Iterable<Object> other) {return null; }
public PathSet() { }
public <T> Set<T> cast() {return null; }
public void clear() { }
public Set<String> difference(Set<Object> other) {return null; }
public Set<String> intersection(Set<Object> other) {return null; }
@Override
public Set<String> toSet() {return null; }

  /**
   * Builder for the named context argument; instance() and context() both return null, so
   * instance().context(c) throws NullPointerException before the PathSet constructor is reached.
   */
  public static class PathSetCreateParams {
    public static PathSetCreateParams instance() {
      PathSetCreateParams namedParams = null;
      return namedParams;
    }


          public PathSetCreateParams context(Context context) {
        return null;
      }
        }    

//  callback alias
  public interface callback_pathset_removeWhere_test {
   Boolean call(String element);}

//  callback alias
  public interface callback_pathset_retainWhere_test {
   Boolean call(String element);}
}
