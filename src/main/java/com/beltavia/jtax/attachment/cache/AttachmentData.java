/*
 * Holds one attachment's bytes in a ContentStore handle, together with a small reference count
 * that decides when the entry may be deleted. A new loaded instance starts with one reference.
 * addRef and releaseRef move the count, getIsLocked reports more than one holder, and canBeDeleted
 * reports none. writeTo and readFrom exchange a length-prefixed record of id, count and
 * codec-compressed content, and readFrom builds a fresh store handle from the decompressed bytes.
 * dispose returns the handle to the store, after which the content accessors answer null, 0 or
 * false.
 */
package com.beltavia.jtax.attachment.cache;

import com.beltavia.jtax.attachments.AttachmentContent;
import com.beltavia.jtax.util.codec.StreamCodec;
import com.beltavia.jtax.util.storage.ContentStore;
import com.beltavia.jtax.util2.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Реализация интерфейса AttachmentContent. Позволяет кэшировать содержимое с блокировками (refCount)
 * 
 */
public class AttachmentData implements AttachmentContent {
  private static final Logger logger = LoggerFactory.getLogger(AttachmentData.class.getName());
  
  private String attachmentId;                    // Идентификатор вложения
  /**
   * Starts at 1 in the loading constructor and at 0 in the empty one; releaseRef never takes it
   * below 0.
   */
  private short refCount;                         // Счетчик блокировок
  /**
   * Null when storing failed, after dispose, or after readFrom found no content; every accessor
   * checks it before use.
   */
  private ContentStore.ContentHandle content;     // Хранилище содержимого
  
  /**
   * Конструктор
   */
  public AttachmentData() {
  }

  /**
   * Конструктор
   */
  public AttachmentData(String attachmentId, InputStream inputStream, int size) {
    this.attachmentId = attachmentId;
    // The creator holds the first reference, so getIsLocked and canBeDeleted both stay false until
    // a second addRef or a releaseRef.
    this.refCount = 1;
    try {
      this.content = ContentStore.getInstance().store(inputStream, size, true);
    } catch (IOException e) {
      // A failed store leaves the object usable but empty instead of throwing; callers then see a
      // null stream, size 0 and no back file.
      logger.warn("Attachment.setContent. Exception: " + e);
      this.content = null;
    }
  }  
  
  @Override
  public void dispose() {
    if (content != null) {
      ContentStore.getInstance().release(content);
      // Clearing the handle makes a second dispose do nothing instead of releasing the same handle
      // twice.
      content = null;
    }
  }
  
  public String getAttachmentId() {
    return this.attachmentId;
  }    
  
  /**
   * Проверка на блокировку удаления
   */
  public boolean getIsLocked() {
    return (this.refCount > 1);
  }
  
  /**
   * Добавление блокировки
   */
  public void addRef() {
    this.refCount++;
  }  
  
  /**
   * Удаление блокировки
   */
  public void releaseRef() {
    // Clamped at 0: with refCount already 0, another release keeps 0 rather than going to -1.
    this.refCount = Integer.valueOf(Math.max(0, this.refCount - 1)).shortValue();
  }    

  /**
   * Проверка отсутствия блокировок удаления
   */
  public boolean canBeDeleted() {
    return this.refCount < 1;
  }
  
  /**
   * Возвращает сырые данные вложения
   */
  @Override
  public InputStream getInputStream() {
    if (content != null) {
      return content.getInputStream();
    } else {
      return null;
    }
  }
  
  /**
   * Возвращает размер контента
   */
  public int getSize() {
    if (content != null) {
      return content.getSize();
    } else {
      return 0;
    }
  }
  
  /**
   * Возвращает файл, хранящий содержимое
   */
  public File getBackFile() {
    if (content != null) {
      return content.getFile();
    } else {
      return null;
    }
  }  
  
  public void writeTo(DataOutputStream output) throws IOException {
    // The record is built in memory first so its total length can be written in front of it,
    // letting readFrom take exactly that many bytes.
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(byteStream);
    
    dos.writeUTF(this.attachmentId);
    dos.writeShort(this.refCount);
    byte[] content = compress();
    if (content != null) {
      dos.writeInt(content.length);
      dos.write(content);
    } else {
      // A zero length marks no content; readFrom treats any non-positive length as content = null.
      dos.writeInt(0);
    }
    dos.flush();
    dos.close();
    dos = null;

    byte[] b = byteStream.toByteArray();
    
    output.writeInt(b.length);
    output.write(b);
    output.flush();
  }
  
  public void readFrom(DataInputStream input) throws IOException {
    // Reads the outer length, then parses the fields in the order writeTo wrote them; a stream
    // that ends early makes readFully throw EOFException.
    int count = input.readInt();
    
    byte[] b = new byte[count];
    input.readFully(b);
    
    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(b));
    try {
      this.attachmentId = dis.readUTF();
      this.refCount = dis.readShort();
      int pos = dis.readInt();
      if (pos > 0) {
        byte[] content = new byte[pos];
        dis.readFully(content);
        // The stored bytes are compressed; decompress expands them and puts them into a new store
        // handle.
        decompress(content);
      } else {
        this.content = null;
      }
    } catch (IOException ex) {
      throw ex;
    }
    dis.close();
    dis = null;
  }
  
  private byte[] compress() {
    if (content != null) {
      try {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses the whole stored stream into memory; on failure it logs and returns null, so
        // writeTo records length 0 and the content is not saved.
        StreamCodec.compress(content.getInputStream(), out);
        return out.toByteArray();
      } catch (IOException e) {
        logger.warn("Attachment.compress(). Message: " + e);
      }
    }
    return null;
  }
  
  private void decompress(byte[] array) {
    if (array != null) {
      try {
        final ByteArrayInputStream in = new ByteArrayInputStream(array);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamCodec.decompress(in, out);
        in.close();
        byte[] content = out.toByteArray();
        // The expanded bytes are fully buffered before storing, so the size passed is their real
        // length.
        this.content = ContentStore.getInstance().store(new ByteArrayInputStream(content), content.length, true);
      } catch (IOException e) {
        // On failure this.content keeps whatever value it had before.
        logger.warn("Attachment.decompress(). Message: " + e);
      }
    } else {
      content = null;
    }
  }
  
  /**
   * Сохранение файла вложения на диск
   * 
   * @param fileName - имя файла, в который будет сохранено вложение
   */
  public boolean saveTo(String fileName) {
    if (content != null) {
      try {
        // The target file is overwritten, not appended to; the method returns false, with a log
        // entry, when there is no content or the copy fails.
        IoUtils.copy(content.getInputStream(), new FileOutputStream(fileName, false)); // false - overwrite
        return true;
      } catch (FileNotFoundException e) {
        logger.warn("Unable to save attachment. Wrong file name: " + fileName);
      } catch (IOException e) {
        logger.warn("Unable to save attachment. Message: " + e);
      }
    }
    return false;
  }
}
