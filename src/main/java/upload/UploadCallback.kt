package upload

/** The upload-progress callback of SurveyRepository.uploadAttachment: the same thing as ProgressListener. */
typealias UploadCallback = progress.ProgressListener
