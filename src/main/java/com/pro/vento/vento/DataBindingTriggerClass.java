/*
 * Declares an empty public class holding no fields, methods or state.
 */
package com.pro.vento.vento;

public class DataBindingTriggerClass {
}
