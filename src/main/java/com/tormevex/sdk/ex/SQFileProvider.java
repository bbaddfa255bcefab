/*
 * Subclasses the androidx FileProvider with no added behaviour, so it acts exactly like
 * FileProvider under its own class name.
 */
package com.tormevex.sdk.ex;

import androidx.core.content.FileProvider;

public class SQFileProvider extends FileProvider {
}
