package com.zenberel.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** 
 * Serializes objects to byte arrays and de-serializes them back.
 */
public abstract class Serializer {

    /** 
     * Generic method to serialize the Object.
     * @param clazz - the object to serialize.
     */
    public static byte[] serialize(Serializable clazz) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutput obOut = new ObjectOutputStream(bos);
            obOut.writeObject(clazz);
            byte[] bytearray = bos.toByteArray();
            obOut.close();
            bos.close();
            return bytearray;
        } catch (Exception e) {
            // Any failure, including a non-serializable member, surfaces as the unchecked
            // SerializationException.
            throw new SerializationException(e);
        }
    }

    /** 
     * Method to de-serialize the data.
     * @param bytes - the bytes array from the data to be read.
     * @return - Represent the object of a class.
     */
    @SuppressWarnings({ "unchecked" })
    public static <T extends Serializable> T deserialize(byte [] bytes) {
        try {
            ByteArrayInputStream bis= new ByteArrayInputStream(bytes);
            ObjectInput obIn = new ObjectInputStream(bis);
            // The cast to T is unchecked. A wrong type fails with ClassCastException at the
            // caller's assignment, not inside this try.
            T clazz = (T) obIn.readObject();
            bis.close();
            obIn.close();
            return clazz;
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    /**
     * Unchecked wrapper, so callers need no throws clause.
     */
    public static class SerializationException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public SerializationException(Throwable t) {
            super(t);
        }
    }
}
