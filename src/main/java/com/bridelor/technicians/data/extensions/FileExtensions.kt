/*
 * Computes MD5 checksums as lowercase hex strings, either for a file or for a byte array held in
 * memory. The file variant streams its input in chunks, and both variants produce 32 hex
 * characters.
 */
package com.bridelor.technicians.data.extensions

import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun File.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    val buffer = ByteArray(8192)

    // Reads in 8 KB chunks so that large files are never loaded whole, and use closes the stream
    // even on error.
    return digest.let { md ->
        FileInputStream(this).use { input ->
            generateSequence {
                // read returns -1 at end of file, and the null from takeIf ends the sequence.
                input.read(buffer).takeIf { it != -1 }
            }.forEach { bytesRead ->
                md.update(buffer, 0, bytesRead)
            }

            // Each byte becomes two lowercase hex digits, giving 32 characters for the 16-byte
            // digest.
            md.digest().joinToString("") { String.format("%02x", it) }
        }
    }
}

// Extension function to calculate the md5 checksum of the ByteArray
@Throws(NoSuchAlgorithmException::class)
fun ByteArray.md5(): String {
    val md5 = MessageDigest.getInstance("MD5")
    val digest = md5.digest(this)
    // Signum 1 keeps the value positive, and %032x restores leading zeros that BigInteger drops.
    val bigInt = BigInteger(1, digest)
    return String.format("%032x", bigInt)
}
