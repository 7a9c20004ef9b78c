/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.example.examplemod.block.custom;

public class World {
}
